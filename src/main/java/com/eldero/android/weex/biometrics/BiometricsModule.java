/*
 * Gives Weex pages fingerprint checks: one method reports whether fingerprint hardware exists,
 * another starts authentication through the injected fingerprint service and answers the page's
 * callback. The callback is also kept in a field so an activity result with request code 8 can
 * answer it, and destroying the activity cancels authentication.
 */
package com.eldero.android.weex.biometrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.callback.FingerprintCallback;
import com.eldero.android.service.FingerprintService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class BiometricsModule extends WeexModule {
    @Autowired(name = "/biometric/FingerprintManager")
    public FingerprintService fingerprintService;
    /**
     * Latest callback from authWithBiometrics; a later call replaces it, so activity results
     * answer only the newest request.
     */
    private JSCallback callback;

    @JSMethod
    public void authWithBiometrics(JSCallback callback){
        this.callback = callback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // With no service or no activity the callback is never called.
        if (fingerprintService != null && activity != null){
            fingerprintService.build(activity, new FingerprintCallback() {
                @Override
                public void onHwUnavailable() {

                }

                @Override
                public void onSucceeded() {
                    WeexCallback.success(callback,"验证成功");
                }

                @Override
                public void onFailed() {
                    WeexCallback.error(callback,"验证失败");
                }

                @Override
                public void onCancel() {
                    WeexCallback.error(callback,"取消指纹识别");
                }
            });
        }

    }

    @JSMethod
    public void biometricsAvaliable(JSCallback callback){
        if (mWXSDKInstance.getContext() == null) {
            return;
        }

        // FingerprintManager exists from API 23 (M), so older devices are always reported
        // unavailable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WeexCallback.error(callback,"指纹模块不可用");
            return;
        }else {
            FingerprintManager fm = (FingerprintManager) mWXSDKInstance.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            // Only hardware presence is checked; enrolled fingerprints are not.
            if (fm == null || !fm.isHardwareDetected()) {
                WeexCallback.error(callback,"指纹模块不可用");
                return;
            }else {
                WeexCallback.success(callback,"指纹模块可用");
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        if (fingerprintService != null){
            // Any running authentication is cancelled before the base teardown.
            fingerprintService.cancellationSignal();
        }
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8: RESULT_OK answers success, any other result answers the cancel error to
        // the stored callback.
        if (requestCode == 8){
            if (resultCode == Activity.RESULT_OK) {
                WeexCallback.success(callback,"验证成功");
            } else {
                WeexCallback.error(callback,"取消指纹识别");
            }
        }
    }
}
