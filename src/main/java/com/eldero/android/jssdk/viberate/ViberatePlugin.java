/*
 * Exposes a "shock" action that vibrates the device for 100 ms and then reports success to the
 * page.
 */
package com.eldero.android.jssdk.viberate;

import android.app.Service;
import android.os.Vibrator;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * @description: 震动组件
 **/
public class ViberatePlugin extends CordovaPlugin {


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            // With the device feature off it returns true without sending a result, so the page's
            // callback is not invoked.
            return true;
        }
        if ("shock".equals(action)) {
            shock(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 震动API
     * 注：需要"android.permission.VIBRATE"权限
     */
    private void shock(CallbackContext callbackContext) {

        //获取震动服务
        Vibrator vibrator = (Vibrator) (cordova.getActivity().getSystemService(Service.VIBRATOR_SERVICE));
        vibrator.vibrate(100L);
        callbackContext.success();
    }

}
