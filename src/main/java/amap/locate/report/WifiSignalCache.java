/*
 * Adapts SignalCache to WifiEntry objects under the name "wifiAgee": entries are keyed by BSSID
 * and SSID joined with "#", carry a timestamp the cache can read and overwrite, and report their
 * signal.
 */
package amap.locate.report;

import android.content.Context;
import android.os.Handler;

public final class WifiSignalCache
        extends SignalCache {
    public WifiSignalCache(Context context, Handler handler) {
        super(context, "wifiAgee", handler);
    }

    @Override
    public final long getInterval() {
        // Both this interval and the ttl are in whatever unit SignalCache compares them against.
        return 1000;
    }

    @Override
    public final String getKey(Object wi) {
        WifiEntry w = (WifiEntry) wi;
        // A null bssid or ssid becomes "null", so bssid null and ssid "x" give the key "null#x"; a
        // null entry gives "".
        return w == null ? "" : new StringBuilder(String.valueOf(w.bssid)).append("#").append(w.ssid).toString();
    }

    @Override
    public final long getTimestamp(Object wi) {
        WifiEntry wifi = (WifiEntry) wi;
        return wifi == null ? 0L : wifi.timestamp;
    }

    @Override
    public final void setTimestamp(long timestamp, Object wi) {
        WifiEntry wi2 = (WifiEntry) wi;
        if (wi2 != null) {
            wi2.timestamp = timestamp;
        }
    }

    @Override
    public final long getTtl() {
        return 60000;
    }

    @Override
    public final int getSignal(Object wi) {
        WifiEntry w = (WifiEntry) wi;
        // A null entry reports -113 instead of a real signal.
        return w == null ? -113 : w.signal;
    }
}
