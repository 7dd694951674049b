/*
 * Routes the "toOcr" JavaScript action to an OcrService, passing the activity, the first argument
 * object and the callback. Any other action is declined.
 */
package com.eldero.android.jssdk.ocr;

import android.support.v4.media.session.h_2;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrPlugin extends CordovaPlugin {

    public OcrService service;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // Resolved again on every call. When it is null, even "toOcr" falls through to return
        // false.
        service = h_2.c(OcrService.class);
        if ("toOcr".equals(action) && service != null) {
            // Throws JSONException, which execute propagates, if the first argument is missing or
            // not an object.
            JSONObject param = args.getJSONObject(0);
            service.toOcr(cordova.getActivity(), param, callbackContext);
            return true;
        }
        return false;
    }
}
