// Stand-in for WMRouter's Router (io.github.meituan-dianping:router 1.2.x; no registry here serves it).
// As in the library: init() takes the root URI handler, lazyInit() loads the generated service and URI
// tables, getService() answers from ServiceLoader, startUri() opens the page a registered path names.
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.service.ServiceLoader;

public class Router {

    private static DefaultRootUriHandler sRootHandler;

    public static void init(DefaultRootUriHandler rootHandler) {
        sRootHandler = rootHandler;
    }

    /** Loads the generated tables now instead of on the first lookup. */
    public static void lazyInit() {
        ServiceLoader.lazyInit();
        if (sRootHandler != null) {
            sRootHandler.lazyInit();
        }
    }

    /** Opens the page registered for the path; false when Router is not set up or nothing matches. */
    public static boolean startUri(Context context, String uri) {
        return sRootHandler != null && sRootHandler.startUri(context, uri);
    }

    /** The implementation registered for the interface under the key, or null. */
    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }
}
