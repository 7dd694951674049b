// Stand-in for the answer handler of the CDN settings request of the Tencent Cloud face-verify SDK (shrunk into
// package "cdn"; no registry here serves it).
package cdn;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import control.CdnConfigListener;
import face.config.EventTracker;

public class CdnCallback {
    private final Context context;
    private final String language;
    private final CdnConfigListener listener;

    /**
     * holder receives the settings a CDN answer brings.
     */
    public CdnCallback(CdnConfigHolder holder, Context context, String language, CdnConfigListener listener) {
        this.context = context;
        this.language = language;
        this.listener = listener;
    }

    /**
     * The request failed: the holder keeps its default settings and the SDK goes on.
     */
    public void onFailed(String url, String msg) {
        WLogger.w("GetCdnInfo", "getConfigInfo failed(" + language + "): " + msg + ", keeping the default config");
        EventTracker.getInstance().trackEvent(context, "faceservice_cdn_response_fail", url + ":" + msg, null);
        listener.onCdnFinished();
    }
}
