/*
 * Answers a single getSystemInformation call with one JSON object describing the device and the
 * app. execute checks the global device-plugin flag. getDeviceInfo then collects each field from
 * the small getters here (build constants, a network type from NetworkUtils, an identifier) plus
 * the app name and version from BaseConfig, and returns the object through the callback.
 */
package com.eldero.android.jssdk.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePlugin extends CordovaPlugin {

    public DevicePlugin() {
    }

    public String systemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String deviceModel() {
        return android.os.Build.MODEL;
    }

    public static String deviceBrand(){return android.os.Build.BRAND;}

    /**
     * Prefers the IMEI from PhoneUtils and falls back to the secure ANDROID_ID setting when
     * StringUtils reports it empty, so the uuid field can come from either source depending on the
     * device.
     */
    @SuppressLint("HardwareIds")
    private String deviceUUID() {
        if (StringUtils.isEmpty(PhoneUtils.getPhoneIMEI())){
            return Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return PhoneUtils.getPhoneIMEI();
    }
  
  	private String networkType() {
	   return NetworkUtils.getNetworkType();
  	}
  
    public String deviceType() {
        return "android";
    }

  	private void getDeviceInfo(CallbackContext callbackContext){
      	try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid",deviceUUID());
        jsonObject.put("networkType",networkType());
        jsonObject.put("systemVersion",systemVersion());
		jsonObject.put("deviceModel",deviceModel());
          jsonObject.put("deviceBrand",deviceBrand());
		jsonObject.put("deviceType",deviceType());
		jsonObject.put("appName",BaseConfig.APP_NAME);
		jsonObject.put("appVersion",BaseConfig.VERSION_NAME);
        callbackContext.success(jsonObject);
      	}catch (JSONException e){
            e.printStackTrace();
            callbackContext.error("获取设备信息失败");
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When the flag is off, the user sees a toast and true is returned so Cordova does not
        // treat the action as unknown, but the callback receives no result.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getSystemInformation".equals(action)) {
            getDeviceInfo(callbackContext);
        }else{
            return false;
        }
        return true;
    }
}
