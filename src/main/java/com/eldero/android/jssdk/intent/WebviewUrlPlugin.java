/*
 * A Cordova plugin that acts only while JssdkConfig.GOT_WINDOW_PLUGIN is set. "showOrHiddenNav"
 * routes to a new web view container with four string arguments, and "closeWebView" finishes the
 * host activity.
 */
package com.eldero.android.jssdk.intent;

import android.text.TextUtils;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import q1.ARouterHelper;

/**
 * 进入新容器的方法
 */
public class WebviewUrlPlugin extends CordovaPlugin {
    private void intentWebview(String topType, String url, String title, String isgoback) {
        // A null or empty url returns without navigating, yet execute still reports success to the
        // caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ARouterHelper.getInstance().build("/jssdk/WebviewActivity")
                .withString("url", url)
                .withString("title", title)
                .withString("isgoback", isgoback)
                .withString("topType",topType)
                .navigation();
    }
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        // When the plugin is disabled, a toast is shown and true is returned, so the callback is
        // never invoked.
        if(!JssdkConfig.GOT_WINDOW_PLUGIN){
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".equals(action)) {
            // The expected argument order is topType, url, title, isgoback. getString throws
            // JSONException if fewer than four items are sent.
            intentWebview(data.getString(0),data.getString(1),data.getString(2),data.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        }else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // Any other action returns false, which Cordova treats as an invalid action.
        return false;
    }
}
