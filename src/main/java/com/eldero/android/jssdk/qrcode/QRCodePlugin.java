/*
 * Exposes a QR scan to Cordova JavaScript. execute checks the device flag, stores the callback
 * and, on the UI thread, asks for the camera permission through RxPermissions. A granted
 * permission launches CaptureActivity for a result, while a denial sends back a message instead.
 * onActivityResult then returns the scanned text to the stored callback, and onDestroy disposes of
 * the permission subscription.
 */
package com.eldero.android.jssdk.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class QRCodePlugin extends CordovaPlugin {

    /**
     * Holds the callback of the latest execute call; a later call replaces it, so only the newest
     * request receives the scan result or the permission message.
     */
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the flag off a toast is shown and true is returned, so Cordova treats the action as
        // handled and the callback is never answered.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        if("getQRCode".equals(action)){
            // getQRCode runs on the activity's UI thread rather than on the thread that called
            // execute.
            cordova.getActivity().runOnUiThread(() -> {
                getQRCode();
            });
                return true;
        }
        return false;
    }

    private void getQRCode(){
        mDisposable = new RxPermissions(cordova.getActivity()).request("android.permission.CAMERA")
                .subscribe(granted -> onCameraPermission(granted));
    }

    public void onCameraPermission(Boolean granted) throws Exception {
        if(granted){
            intentQRCode();
        }else{
            error("未开启相机权限");
        }
    }
    private void intentQRCode(){
        // Request code 1 is passed, but onActivityResult does not look at it; only the result code
        // decides what is sent back.
        cordova.startActivityForResult((CordovaPlugin) this, new Intent(cordova.getActivity(), CaptureActivity.class), 1);
    }

    private void error(String msg){
        try {
            JSONObject resJson = new JSONObject();
            // The denial text goes out through success as {"result": msg}, so JavaScript receives
            // it in its success handler, not an error handler.
            resJson.put("result", msg);
            mCallbackContext.success(resJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result code, such as the user leaving the scanner, sends nothing to the
        // callback.
        if(resultCode == Activity.RESULT_OK){
            // 获取值并返回到网页
            String resultString = intent.getStringExtra("SCAN_RESULT");
            mCallbackContext.success(resultString);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending permission answer from reaching onCameraPermission after the
        // plugin is destroyed.
        if (mDisposable != null) mDisposable.dispose();
    }
}
