/*
 * Weex scan flow: checks that the host is an Activity, asks for the camera permission through
 * RxPermissions, then opens the HMS scan screen. The result returns through onActivityResult,
 * which answers the stored callback once and clears it. mCallback links the two halves, so a
 * second qrScan before a result replaces the earlier callback.
 */
package com.eldero.android.product.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.weex.WeexCallback;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 描述 : 扫码模块（Weex 模块 "DHQRScan"）：申请相机权限后打开扫码页，扫到的文本回给页面。
 */
public class QRCodeModule extends WXModule {
    /**
     * Request code checked in onActivityResult, so results for other requests are ignored.
     */
    private static final int REQUEST_SCAN = 1;

    private Disposable mDisposable;
    private JSCallback mCallback;

    @SuppressLint("CheckResult")
    @JSMethod
    public void qrScan(JSCallback callback) {
        mCallback = callback;
        if (!(mWXSDKInstance.getContext() instanceof Activity)) {
            WeexCallback.error(callback, "扫码失败");
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // The subscription is kept so onActivityDestroy can dispose it if the page goes away while
        // the permission prompt is still pending.
        mDisposable = new RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        ScanUtil.startScan(activity, REQUEST_SCAN, new HmsScanAnalyzerOptions.Creator().create());
                    } else {
                        WeexCallback.error(callback, "未开启相机权限");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN || mCallback == null) {
            return;
        }
        // The string extra is read first, then replaced by the HmsScan's originalValue when the
        // same key holds a parcelable scan object.
        String result = data == null ? null : data.getStringExtra("SCAN_RESULT");
        HmsScan hmsScan = data == null ? null : data.getParcelableExtra("SCAN_RESULT");
        if (hmsScan != null) {
            result = hmsScan.originalValue;
        }
        // A cancelled scan, a failed result and an empty string all get the same "已取消" error.
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(result)) {
            WeexCallback.error(mCallback, "已取消");
        } else {
            WeexCallback.success(mCallback, result, "扫描成功！");
        }
        // Cleared so a later result with the same request code is not answered a second time.
        mCallback = null;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
