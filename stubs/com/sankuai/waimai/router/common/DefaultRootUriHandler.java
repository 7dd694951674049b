// Stand-in for WMRouter's DefaultRootUriHandler (see Router): runs every generated IUriAnnotationInit
// table (registered through ServiceLoader) into one UriAnnotationHandler, then opens pages from it.
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.service.ServiceLoader;

public class DefaultRootUriHandler {

    private final Context mContext;
    private final UriAnnotationHandler mAnnotationHandler = new UriAnnotationHandler();
    private boolean mLoaded;

    public DefaultRootUriHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized void lazyInit() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        for (IUriAnnotationInit table : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
            table.init(mAnnotationHandler);
        }
    }

    public boolean startUri(Context context, String uri) {
        lazyInit();
        return mAnnotationHandler.startUri(context != null ? context : mContext, uri);
    }
}
