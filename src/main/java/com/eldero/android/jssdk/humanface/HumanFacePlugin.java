/*
 * Cordova plugin with one action, authWithFace, which passes the current activity, the first
 * argument's JSON object and the callback to a HumanFaceService. When the device component flag is
 * off it shows a toast and returns true without using the callback.
 */
package com.eldero.android.jssdk.humanface;

import android.support.v4.media.session.h_2;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HumanFacePlugin extends CordovaPlugin
{
    public HumanFaceService service;
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if(!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // The service is fetched again on every call and stored in the public field; if it is
        // null, false is returned.
        service = h_2.c(HumanFaceService.class);
        if ("authWithFace".equals(action) && service != null) {
            JSONObject params = args.getJSONObject(0);
            service.authWithFace(cordova.getActivity(),params,callbackContext);
            return true;
        }else {
            return false;
        }
    }
}
