// Stand-in for WMRouter's UriAnnotationHandler (see Router): path -> page, filled by the generated
// UriAnnotationInit_* tables. A page is an Activity class or its class name.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler {

    private final Map<String, Object> mPages = new HashMap<>();

    public void register(String scheme, String host, String path, Object handler, boolean exported) {
        // The exported flag is ignored here; in WMRouter a path registered as not exported refuses
        // requests that come from outside the app.
        mPages.put(key(scheme, host, path), handler);
    }

    boolean startUri(Context context, String uri) {
        Uri parsed = Uri.parse(uri);
        Object page = mPages.get(key(parsed.getScheme(), parsed.getHost(), parsed.getPath()));
        if (page == null) {
            return false;
        }
        String className = page instanceof Class ? ((Class<?>) page).getName() : page.toString();
        Intent intent = new Intent().setClassName(context, className).setData(parsed);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("UriAnnotationHandler", "cannot start " + className, e);
            return false;
        }
    }

    private static String key(String scheme, String host, String path) {
        return (TextUtils.isEmpty(scheme) ? "" : scheme + "://") + (host == null ? "" : host) + (path == null ? "" : path);
    }
}
