/*
 * Starts fingerprint verification as soon as it is built. The Builder gathers the activity and the
 * callback. The private constructor then picks an implementation by Android version, checks that
 * the device can authenticate, fills the dialog texts from string resources and calls
 * authenticate. The built object is kept only for cancellationSignal, which stops a scan in
 * progress.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;

import com.eldero.android.biometric.R;
import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;
import com.eldero.android.biometric.uitls.AndrVersionUtil;
import com.eldero.android.callback.FingerprintCallback;

/**
 * 描述 : 指纹验证入口，Android P 及以上用系统 BiometricPrompt，Android M~O 用自带弹窗
 */
public class FingerprintVerifyManager {

    /**
     * Stays null when the device cannot verify, so cancellationSignal then does nothing.
     */
    private IFingerprint fingerprint;

    private FingerprintVerifyManager(Builder builder) {
        IFingerprint fp;
        if (AndrVersionUtil.isAboveAndrP()) {
            fp = FingerprintAndrP.newInstance();
        } else if (AndrVersionUtil.isAboveAndrM()) {
            fp = FingerprintAndrM.newInstance();
        } else {
            //6.0以下没有指纹接口
            builder.callback.onHwUnavailable();
            return;
        }
        // When canAuthenticate returns false, nothing is started and fingerprint stays null.
        if (!fp.canAuthenticate(builder.context, builder.callback)) {
            return;
        }
        VerificationDialogStyleBean bean = new VerificationDialogStyleBean();
        bean.setTitle(builder.context.getString(R.string.biometricprompt_title));
        bean.setDescription(builder.context.getString(R.string.biometricprompt_description));
        bean.setCancelBtnText(builder.context.getString(R.string.biometricprompt_cancel));
        fp.authenticate(builder.context, bean, builder.callback);
        // Stored only after authenticate was called, so cancellationSignal has something to stop
        // only when a scan was started.
        fingerprint = fp;
    }

    public void cancellationSignal() {
        if (fingerprint != null) {
            fingerprint.cancellationSignal();
        }
    }

    public static class Builder {
        private final Activity context;
        private FingerprintCallback callback;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Required: build starts verification at once and reports every result here.
         */
        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Runs the whole check and starts verification, so each call to build starts a new one.
         */
        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
