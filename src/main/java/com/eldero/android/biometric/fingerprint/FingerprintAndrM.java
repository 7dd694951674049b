/*
 * Runs fingerprint verification through the platform FingerprintManager API, with a custom dialog
 * and results reported to a FingerprintCallback. newInstance returns one shared instance and, on
 * each call, builds a fresh cipher-backed CryptoObject kept in a static field. canAuthenticate
 * checks for hardware and enrolled fingerprints, while authenticate starts the sensor and shows
 * the dialog. The context, callback, keyguard manager, cancellation signal and dialog fields are
 * set by authenticate and read by both listeners, so authenticate must run before any of their
 * events arrive. cancellationSignal() ends the running session.
 */
package com.eldero.android.biometric.fingerprint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.widget.Toast;


import com.eldero.android.biometric.R;
import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;
import com.eldero.android.biometric.uitls.CipherHelper;
import com.eldero.android.callback.FingerprintCallback;

/**
 * android 6.0以上指纹识别
 */

public class FingerprintAndrM implements IFingerprint {
    /**
     * This static instance holds the last Activity passed to authenticate for as long as the class
     * stays loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static FingerprintAndrM fingerprintAndrM;
    private Activity context;
    private KeyguardManager keyguardManager;
    private CancellationSignal cancellationSignal;
    private FingerprintDialog fingerprintDialog;

    private FingerprintCallback fingerprintCallback;
    /**
     * This is shared by every caller and replaced on each newInstance call; if building the cipher
     * throws, the previous value stays in place.
     */
    private static android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject;

    public static FingerprintAndrM newInstance() {
        if (fingerprintAndrM == null) {
            synchronized (FingerprintAndrM.class) {
                if (fingerprintAndrM == null) {
                    fingerprintAndrM = new FingerprintAndrM();
                }
            }
        }
        try {
            CipherHelper cipherHelper = new CipherHelper();
            cryptoObject = new android.hardware.fingerprint.FingerprintManager.CryptoObject(cipherHelper.createCipher());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fingerprintAndrM;
    }

    @Override
    public boolean canAuthenticate(Context context, FingerprintCallback fingerprintCallback) {
        android.hardware.fingerprint.FingerprintManager fingerprintManager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        //硬件是否支持
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            fingerprintCallback.onHwUnavailable();
            return false;
        }
        //是否有指纹录入
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            // Hardware is present but nothing is enrolled, so the user is told where to enrol and
            // the caller gets onFailed.
            Toast.makeText(context, "请到设置中，找到指纹录入，进行指纹录入操作", Toast.LENGTH_LONG).show();
            fingerprintCallback.onFailed();
            return false;
        }
        return true;
    }

    @Override
    public void authenticate(Activity context, VerificationDialogStyleBean verificationDialogStyleBean, FingerprintCallback fingerprintCallback) {
        this.context = context;
        this.fingerprintCallback = fingerprintCallback;
        android.hardware.fingerprint.FingerprintManager fingerprintManager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        cancellationSignal = new CancellationSignal();
        // The lambda reads the field when the signal fires, so it dismisses the dialog created a
        // few lines below, not the one that existed when it was registered.
        cancellationSignal.setOnCancelListener(() -> fingerprintDialog.dismiss());
        // Sensor listening starts before the dialog is created, with flags 0 and no Handler; all
        // results come back through authenticationCallback.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);
        fingerprintDialog = new FingerprintDialog(context).setActionListener(dialogActionListener).setDialogStyle(verificationDialogStyleBean);
        fingerprintDialog.show();
    }

    private FingerprintDialog.OnDialogActionListener dialogActionListener = new FingerprintDialog.OnDialogActionListener() {
        @Override
        public void onCancle() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            if (fingerprintCallback != null) {
                fingerprintCallback.onCancel();
            }
        }

        @Override
        public void onUsepwd() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            // Switches to the device lock-screen credential screen, and its result returns to the
            // Activity's onActivityResult with request code 8; fingerprintCallback gets no call on
            // this path.
            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
            context.startActivityForResult(intent, 8);
        }
    };

    /**
     * 指纹认证回调
     */
    private android.hardware.fingerprint.FingerprintManager.AuthenticationCallback authenticationCallback = new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
        //指纹传感器出错后回调
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            //取消验证时不提示
            if (errorCode != android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                fingerprintDialog.setTip(errString.toString(), R.color.biometricprompt_color_FF5555);
                //锁屏密码可用时显示密码验证入口
                fingerprintDialog.showUsepwd(keyguardManager.isKeyguardSecure());
            }
        }

        //每当指纹不匹配时回调
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            fingerprintDialog.setTip(context.getString(R.string.biometricprompt_verify_failed), R.color.biometricprompt_color_FF5555);
            fingerprintDialog.showUsepwd(keyguardManager.isKeyguardSecure());
            // Fires once per unmatched finger while the sensor keeps listening, so the caller may
            // get several onFailed calls in one session.
            fingerprintCallback.onFailed();
        }

        //指纹验证过程中的提示信息回调
        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            fingerprintDialog.setTip(helpString.toString(), R.color.biometricprompt_color_FF5555);
        }

        //指纹匹配成功后回调
        @Override
        public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            fingerprintDialog.setTip(context.getString(R.string.biometricprompt_verify_success), R.color.biometricprompt_color_82C785);
            fingerprintCallback.onSucceeded();
            // The success tip is set just before dismissal, so it is visible only briefly.
            fingerprintDialog.dismiss();
        }
    };


    @Override
    public void cancellationSignal() {
        // The signal is cleared after cancelling, so a second call does nothing; cancelling it
        // also triggers the dismiss listener registered in authenticate.
        if (cancellationSignal != null) {
            fingerprintDialog.cancel();
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
