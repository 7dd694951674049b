/*
 * Gives page scripts a device identifier for the getUUID action, guarded by the same global
 * device-plugin flag as the other device plugins.
 */
package com.eldero.android.jssdk.device;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class UUIDPlugin extends CordovaPlugin {

    @SuppressLint("HardwareIds")
    private void deviceUUID(CallbackContext callbackContext) {
        // The IMEI from PhoneUtils is used when StringUtils finds it non-empty; otherwise the
        // secure ANDROID_ID setting is returned, the same choice DevicePlugin makes for its uuid
        // field.
        if (StringUtils.isEmpty(PhoneUtils.getPhoneIMEI())){
            String uuid = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            callbackContext.success(uuid);
        }else {
            callbackContext.success(PhoneUtils.getPhoneIMEI());
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getUUID".equals(action)) {
            deviceUUID(callbackContext);
        }else{
            return false;
        }
        return true;
    }

}
