/*
 * Returns the current network type string from NetworkUtils for the getNetworkType action, after
 * checking the global device-plugin flag. Any other action returns false, so Cordova reports it as
 * unknown.
 */
package com.eldero.android.jssdk.device;

import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class NetworkTypePlugin extends CordovaPlugin {

    private void getNetworkType(CallbackContext callbackContext){
        String networkType = NetworkUtils.getNetworkType();
        callbackContext.success(networkType);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if(!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        if ("getNetworkType".equals(action)) {
            getNetworkType(callbackContext);
        }else{
            return false;
        }
        return true;
    }
}
