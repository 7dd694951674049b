/*
 * Exposes device details and a fingerprint check to the Cordova web layer. execute first checks
 * the JssdkConfig switch and then dispatches by action name. One action answers at once with a
 * JSON object built from the small getters below. The other opens JssdkFingerActivity and
 * subscribes to the RxBus, so the verification result arrives later through deliverMessage. The
 * single disposable field ties that subscription to the plugin, and onDestroy releases it.
 */
package com.eldero.android.product.plugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.utils.fingerprint.JssdkFingerActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePlugin extends CordovaPlugin {

    private io.reactivex.disposables.Disposable disposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When the switch is off a toast is shown and true is returned, so Cordova treats the
        // action as handled even though the callback never gets a reply.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getSystemInformation".equals(action)) {
            getDeviceInfo(callbackContext);
            return true;
        }
        if ("verificationFinger".equals(action)) {
            // The activity is started first and the subscription is made afterwards; the result is
            // picked up only from events posted under the key "rx_jssdk_finger".
            Intent intent = new Intent(cordova.getActivity(), JssdkFingerActivity.class);
            cordova.getActivity().startActivity(intent);
            // Each call disposes the previous subscription before storing the new one, so only the
            // newest callback receives "rx_jssdk_finger" events and onDestroy releases it.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = RxBus.getInstace().toObservable("rx_jssdk_finger").subscribe(msg -> deliverMessage(callbackContext, msg));
            return true;
        }
        // Any other action returns false, which Cordova reports back to the caller as an unknown
        // action.
        return false;
    }

    private void getDeviceInfo(CallbackContext callbackContext) {
        // Eight fields are put here. A JSONException from any put skips the success call and sends
        // the error callback instead, so no partial object is ever delivered.
        try {
            JSONObject object = new JSONObject();
            object.put("uuid", deviceUUID());
            object.put("networkType", networkType());
            object.put("systemVersion", systemVersion());
            object.put("deviceModel", deviceModel());
            object.put("deviceBrand", deviceBrand());
            object.put("deviceType", deviceType());
            object.put("appName", BaseConfig.APP_NAME);
            object.put("appVersion", BaseConfig. VERSION_NAME);

            callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("获取设备信息失败");
        }

    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application's content resolver; the lint
     * suppression covers the hardware-identifier warning.
     */
    @SuppressLint("HardwareIds")
    private String deviceUUID() {
        return Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String networkType() {
        return NetworkUtils.getNetworkType();
    }

    public String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String deviceModel() {
        return Build.MODEL;
    }

    public static String deviceBrand() {
        return Build.BRAND;
    }

    public String deviceType() {
        return "android";
    }

    /**
     * Sends the toString of the event content to the JavaScript success callback, once for each
     * "rx_jssdk_finger" event the subscription receives.
     */
    public static void deliverMessage(final CallbackContext callbackContext, RxEventMsg msg) {
        try {
            callbackContext.success(msg.getContent().toString());
        } catch (Throwable thrown) {
            // rethrow never returns, so throwing its result only tells the compiler that this path
            // ends; the original throwable propagates out of the subscriber lambda unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
