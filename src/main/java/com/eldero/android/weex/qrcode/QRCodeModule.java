/*
 * Lets Weex JavaScript scan a QR code. qrScan stores the callback and requests camera and storage
 * permissions; once they are granted it starts CaptureActivity for a result under request code 1.
 * onActivityResult then hands the scanned text to the stored callback. The permission subscription
 * is kept so it can be disposed when the host activity is destroyed.
 */
package com.eldero.android.weex.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import router.ARouterHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 扫码插件
 */
public class QRCodeModule extends WXModule {

    /**
     * Subscription of the latest permission request; disposing it in onActivityDestroy stops a
     * late grant from starting the scanner on a destroyed activity.
     */
    private Disposable mDisposable;
    /**
     * Overwritten on each qrScan call, so only the latest caller receives a scan result.
     */
    private JSCallback mCallback;

    @SuppressLint("CheckResult")
    @JSMethod
    public void qrScan(JSCallback callback) {
        mCallback = callback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions permissionRequester = new RxPermissions(activity);
        // With several permissions RxPermissions emits a single true only when all are granted; a
        // denial answers the callback passed to this call.
        mDisposable = permissionRequester.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                intentQRCode(activity);
            } else {
                WeexCallback.error(callback, "未开启相机及存储权限");
            }
        });
    }

    private void intentQRCode(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they carry request code 1, an OK result and a SCAN_RESULT
        // extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("SCAN_RESULT")) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            // An empty scan result only shows a toast and leaves the callback unanswered.
            if (TextUtils.isEmpty(scanResult)) {
                ToastUtils.showShort("已取消");
            } else {
                if (mCallback != null) {
                    WeexCallback.success(mCallback, scanResult, "扫描成功！");
                } else if (mWXSDKInstance.getContext() != null) {
                    if (scanResult.contains(".js") || scanResult.contains(".wx")) {
                        ARouterHelper.getInstance();
                        ARouterHelper.build("/weex/WXPageActivity").withString("url", scanResult).navigation();
                    } else {
                        ARouterHelper.getInstance();
                        ARouterHelper.build("/jssdk/WebviewActivity").withString("url", scanResult).navigation();
                    }
                }
            }
        }
    }


}
