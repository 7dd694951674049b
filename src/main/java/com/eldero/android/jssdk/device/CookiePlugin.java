/*
 * Lets page scripts write, read and clear WebView cookies through the shared CookieManager
 * singleton. This class overrides the base class's two-argument execute, which routes each action
 * name to one helper. setcookie and getcookie answer through the inherited mCallbackContext, and
 * unknown actions still return true.
 */
package com.eldero.android.jssdk.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdk.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

public class CookiePlugin extends BaseCordovaPlugin {

    /**
     * 设置cookie
     */
    private void setcookie(String url, String value) {
        // The sync manager instance is created before each CookieManager access, which older
        // Android releases require before cookies can be used.
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie(url, value);
        // The reply only reflects whether value was empty, so "true" does not confirm that the
        // cookie was stored.
        if (TextUtils.isEmpty(value)){
            mCallbackContext.success("false");
        }else {
            mCallbackContext.success("true");
        }
    }

    /**
     * 获取cookie
     */
    private String getcookie(String url) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        mCallbackContext.success(cookie);
        return cookie;
    }

    /**
     * 删除cookie
     */
    private String removecookie(String url){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager instance = CookieManager.getInstance();
        String cookies = instance.getCookie(url);
        if (cookies != null) {
            // A header such as "a=1; b=2" splits into "a=1" and " b=2", giving the trimmed names a
            // and b. Each is rewritten with an empty value and an expiry in the past so the
            // WebView drops it, and whatever cookie string remains is returned.
            for (String cookie : cookies.split(";")) {
                String name = cookie.split("=")[0].trim();
                instance.setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
            }
        }
        return instance.getCookie(url);


    }

    /**
     * 删除全部的Cookie
     */
    private void removeallcookie(){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }
    @Override
    public boolean execute(String action, JSONArray args) throws JSONException {
        if ("setCookie".equals(action)) {
            setcookie(args.getString(0),args.getString(1));
        } else if ("getCookie".equals(action)) {
            getcookie(args.getString(0));
        }else if ("removeCookie".equals(action)){
            removecookie(args.getString(0));
        }else if ("removeallCookie".equals(action)){
            removeallcookie();
        }
        return true;
    }

}
