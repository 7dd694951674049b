/*
 * Scans a QR code for the Cordova "getQRCode" action. execute stores the callback and hops to the
 * UI thread; getQRCode subscribes to the RxBus "qrcode_result" topic and requests camera and
 * storage permissions, and a grant starts the HMS scan screen. The scanned text reaches
 * mCallbackContext either through that bus event or through onActivityResult's "SCAN_RESULT"
 * extra. A denial sends an error object and shows a permission dialog, and onDestroy disposes the
 * permission subscription and closes that dialog.
 */
package com.eldero.android.product.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.dialog.NewAskPermissionDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCodePlugin extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;
    private NewAskPermissionDialog newAskPermissionDialog;
    /**
     * Wraps msg as {"result": msg} and delivers it through success, so the JS side sees a denial
     * on its success path and must inspect result; a JSONException is only printed.
     */
    private void error(final String msg) {
        try{
            JSONObject backjson = new JSONObject();
            backjson.put("result", msg);
            mCallbackContext.success(backjson);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    void getQRCode() {
        // The bus content is cast to String before forwarding, so a non-string payload on this
        // topic throws inside the handler.
        RxBus.getInstace().toObservable("qrcode_result")
            .subscribe(this::onQRCodeResult);

        // RxPermissions emits a single true only when every listed permission is granted; one
        // refusal yields false.
        mDisposable = new RxPermissions(cordova.getActivity())
                .request("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(this::onCameraPermissionResult);
    }

    private void onQRCodeResult(RxEventMsg eventMsg) throws Exception {
        String result = (String) eventMsg.getContent();
        mCallbackContext.success(result);
    }

    void onCameraPermissionResult(Boolean isGrand) {
        if (isGrand) {
            intentQRCode();
        } else {
            error("未开启相机及存储权限");
            // Shown after the error has been sent, so the JS side already has its answer; the
            // field lets onDestroy close the dialog if it is still showing.
            newAskPermissionDialog = new NewAskPermissionDialog(cordova.getActivity(), "提示", "请在手机系统“设置”中允许示例应用获取您的相机使用权限。", R.drawable.dialog_permisnion_paizhao);
            newAskPermissionDialog.show();
        }
    }

    private void intentQRCode(){
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().create();
        // Starts the scanner with request code 1, and the scanner's result comes back through
        // onActivityResult.
        ScanUtil.startScan(cordova.getActivity(), 1, options);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if(!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return  true;
        }
        // Stored only after the switch check, so when the switch is off, the previous context
        // stays in place.
        this.mCallbackContext = callbackContext;
        if ("getQRCode".equals(action)) {
            cordova.getActivity().runOnUiThread(this::getQRCode);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK forwards anything, so a cancelled scan sends no callback; a missing extra
        // is passed on as null.
        if (resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            mCallbackContext.success(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (newAskPermissionDialog != null && newAskPermissionDialog.isShowing()) {
            newAskPermissionDialog.dismiss();
        }
    }
}
