/*
 * Handles Cordova share actions. execute checks the share switch, injects shareService and
 * dispatches on the action: "onMenuShare" fills the text fields from the first argument object and
 * calls shareService, "shareLocalFile" hands the first argument to JsController as a path, and
 * "showOrHidenShare" posts the argument object as a string on the RxBus "shareParams" topic. The
 * string fields persist between calls, and execute writes them before the helpers read them.
 */
package com.eldero.android.product.plugin;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.access.filesdk.controller.JsController;
import com.eldero.android.service.ShareService;

import router.ARouterHelper;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    private String localFilePath = "";
    /**
     * Null until injection; onMenuShare then returns without any callback.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    private void onMenuShare(final CallbackContext callbackContext){
        if (shareService == null) {
            return;
        }
        // shareUrlStr fills two argument positions. Only onComplete answers the JS side; cancel
        // and error send nothing.
        shareService.onShare(titleStr, shareUrlStr, contentStr, shareUrlStr, imageStr, "", null, false, new ShareCallback<Object>() {
            @Override
            public void onCancel(Object o, int i) {

            }

            @Override
            public void onComplete(Object o, int i, HashMap<String, Object> hashMap) {
                callbackContext.success("分享成功!");
            }

            @Override
            public void onError(Object o, int i, Throwable throwable) {

            }
        });

    }

    private void shareLocalFile(final CallbackContext callbackContext){
        JsController.shareFile(cordova.getActivity(), localFilePath);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if(!JssdkConfig.GOT_SHARE_PLUGIN){
            ToastUtils.showShort("社交分享组件未被开启");
            return  true;
        }
        // Runs on every call after the switch check, so shareService is set before onMenuShare
        // reads it.
        ARouterHelper.getInstance().inject(this);
        if ("onMenuShare".equals(action)) {
            JSONObject jsonObject = args.optJSONObject(0);
            titleStr = jsonObject.optString("titleStr", "");
            shareUrlStr = jsonObject.optString("shareUrlStr", "");
            contentStr = jsonObject.optString("contentStr", "");
            imageStr = jsonObject.optString("imageStr",  "");
            onMenuShare(callbackContext);
            return true;
        }
        if ("shareLocalFile".equals(action)) {
            if (null != args && args.length() > 0){
                // Without an argument, the path from an earlier call, or "", is shared.
                localFilePath = args.getString(0);
            }
            shareLocalFile(callbackContext);
            return true;
        }
        if ("showOrHidenShare".equals(action)){
            // With no args nothing is posted, but the action still reports as handled.
            if (args != null && args.length() >= 1) {
                JSONObject jsonObject = args.getJSONObject(0);
                RxBus.getInstace().post("shareParams", jsonObject.toString());
            }
            return true;
        }
        return false;
    }

}
