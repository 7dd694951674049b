/*
 * A Cordova plugin offering three window actions to the page: opening a url in a new
 * WebviewActivity through ARouter, closing the current activity, and opening a container that can
 * be shared from a JSON object. While JssdkConfig.GOT_WINDOW_PLUGIN is false, every action only
 * shows a toast.
 */
package com.eldero.android.product.plugin;

import android.text.TextUtils;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import router.ARouterHelper;

/**
 * @description 页面窗口控制模块
 */
public class WebviewUrlPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returning true marks the action as handled, so the callback gets neither success nor
        // error while the switch is off.
        if (!JssdkConfig.GOT_WINDOW_PLUGIN) {
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".equals(action)) {//在新容器中打开页面
            // 参数依次为 topType、url、title、isgoback
            intentWebview(args.getString(0), args.getString(1), args.getString(2), args.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".equals(action)) {//关闭本页
            // finish only asks the activity to close, so the success reply below is still sent
            // from the closing page.
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        else if ("showNavIsHidenShare".equals(action)) {//打开可分享的新容器
            // With no arguments nothing opens and no callback is sent, yet the action counts as
            // handled; this action never calls callbackContext.
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = args.getJSONObject(0);
                openWebviewActivityWithShareMiniParam(jsonObject);
            }
            return true;
        }
        // Returning false makes Cordova report an invalid action for any other action name.
        return false;
    }

    /**
     * 在新容器中打开页面
     *
     * @param topType       新容器的顶部类型
     * @param openWindowUrl 新容器加载的url
     * @param title         新容器标题
     * @param isGoBack      新容器是否可返回的标志
     */
    private void intentWebview(String topType, String openWindowUrl, String title, String isGoBack) {
        //如果url为空则直接不打开webview
        if (TextUtils.isEmpty(openWindowUrl))
            return;
        // Uses the same route and extra keys as openWebviewActivityWithShareMiniParam; change both
        // together.
        ARouterHelper.getInstance().build("/lz/app/WebviewActivity")
                .withString("url", openWindowUrl)
                .withString("title", title)
                .withString("isgoback", isGoBack)
                .withString("topType", topType)
                .navigation();
    }

    /**
     * 打开带分享参数的新容器
     *
     * @param shareParamsJson 页面及分享参数
     */
    private void openWebviewActivityWithShareMiniParam(JSONObject shareParamsJson) {
        String openWindowUrl = shareParamsJson.optString("openWindowUrl", "");
        String openWindowTitle = shareParamsJson.optString("openWindowTitle", "");
        // A missing key gives "0", the same value as an explicit "0".
        String openWindowisGoBack = shareParamsJson.optString("openWindowisGoBack", "0");
        String  _needShare = shareParamsJson.optString("showOrHiden", "0");
        // Only the exact string "0" or a missing key turns sharing off; for example "1", "false"
        // or "" all give true.
        boolean needShare = !_needShare.equals("0");
        
        //如果url为空则直接不打开webview
        if (TextUtils.isEmpty(openWindowUrl))
            return;
        ARouterHelper.getInstance().build("/lz/app/WebviewActivity")
                .withString("url", openWindowUrl)
                .withString("title", openWindowTitle)
                .withString("isgoback", openWindowisGoBack)
                .withString("topType", "0")
                .withBoolean("needShare", needShare)
                .withString("shareParamsJsonStr", shareParamsJson.toString())
                .navigation();
    }
   
}
