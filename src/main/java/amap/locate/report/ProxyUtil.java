/*
 * Looks up the system proxy for a fixed HTTP address. It returns a proxy only when the network
 * type is 0 and the first entry from the default ProxySelector is not DIRECT; every other case,
 * including any exception, returns null.
 */
package amap.locate.report;

import android.content.Context;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public final class ProxyUtil {

    public static Proxy findProxy(Context ctx) {
        try {
            URI uri = new URI("http://restsdk.amap.com");
            // Any network type other than 0 skips the lookup.
            if (StorageCleaner.getNetworkType(ctx) != 0) {
                return null;
            }
            try {
                ProxySelector selector = ProxySelector.getDefault();
                List<Proxy> proxies = selector.select(uri);
                if (proxies != null && !proxies.isEmpty()) {
                    Proxy proxy = proxies.get(0);
                    if (proxy != null && proxy.type() != java.net.Proxy.Type.DIRECT) {
                        return proxy;
                    }
                    // DIRECT connection (no proxy configured)
                    return null;
                }
                // No proxy info available
                return null;
            } catch (Throwable t) {
                // Inner and outer failures are logged under different tags so they can be told
                // apart.
                ErrorLogger.log("pu", "gpsc", t);
                return null;
            }
        } catch (Throwable t) {
            ErrorLogger.log("pu", "gp", t);
            return null;
        }
    }
}
