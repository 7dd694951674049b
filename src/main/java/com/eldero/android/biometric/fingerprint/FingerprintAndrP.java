/*
 * Runs fingerprint checks on Android 9 and later through the system BiometricPrompt. Callers get
 * the shared instance from newInstance, which also builds a fresh cipher, then check
 * canAuthenticate and call authenticate. authenticate stores the caller's callback and a new
 * CancellationSignal and shows the prompt. Results reach the stored callback from
 * authenticationCallback, or from the static onDialogClick when the negative button is tapped.
 * cancellationSignal() ends a running prompt.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;
import com.eldero.android.biometric.uitls.CipherHelper;
import com.eldero.android.callback.FingerprintCallback;

/**
 * android 9.0以上指纹识别，使用系统 BiometricPrompt 弹窗
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class FingerprintAndrP implements IFingerprint {
    private static FingerprintAndrP fingerprintAndrP;
    /**
     * Static, so each newInstance call replaces the cipher used by the next authenticate.
     */
    private static BiometricPrompt.CryptoObject cryptoObject;
    private CancellationSignal cancellationSignal;
    private FingerprintCallback fingerprintCallback;

    public static FingerprintAndrP newInstance() {
        if (fingerprintAndrP == null) {
            synchronized (FingerprintAndrP.class) {
                if (fingerprintAndrP == null) {
                    fingerprintAndrP = new FingerprintAndrP();
                }
            }
        }
        // Same as FingerprintAndrM: a fresh cipher each time; on failure the prompt runs without one.
        try {
            cryptoObject = new BiometricPrompt.CryptoObject(new CipherHelper().createCipher());
        } catch (Exception e) {
            cryptoObject = null;
            e.printStackTrace();
        }
        return fingerprintAndrP;
    }

    @Override
    public boolean canAuthenticate(Context context, FingerprintCallback fingerprintCallback) {
        // The check goes through FingerprintManager, so it looks only at fingerprint hardware and
        // enrolled fingerprints.
        android.hardware.fingerprint.FingerprintManager fingerprintManager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        //硬件是否支持
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            // Callbacks fire only on the false paths; on true the caller goes on to authenticate,
            // and the callback passed here is not stored.
            fingerprintCallback.onHwUnavailable();
            return false;
        }
        //是否有指纹录入
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(context, "请到设置中，找到指纹录入，进行指纹录入操作", Toast.LENGTH_LONG).show();
            fingerprintCallback.onFailed();
            return false;
        }
        return true;
    }

    @Override
    public void authenticate(Activity context, VerificationDialogStyleBean verificationDialogStyleBean, FingerprintCallback fingerprintCallback) {
        // onDialogClick and authenticationCallback both report to this stored callback; a later
        // authenticate replaces it.
        this.fingerprintCallback = fingerprintCallback;
        cancellationSignal = new CancellationSignal();
        // The negative button goes through DialogClickHandler(0) to onDialogClick below.
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(verificationDialogStyleBean.getTitle())
                .setDescription(verificationDialogStyleBean.getDescription())
                .setNegativeButton(verificationDialogStyleBean.getCancelBtnText(), context.getMainExecutor(), new DialogClickHandler(0))
                .build();
        // Uses the crypto object when newInstance managed to build a cipher, otherwise shows a
        // plain prompt.
        if (cryptoObject != null && cryptoObject.getCipher() != null) {
            prompt.authenticate(cryptoObject, cancellationSignal, context.getMainExecutor(), authenticationCallback);
        } else {
            prompt.authenticate(cancellationSignal, context.getMainExecutor(), authenticationCallback);
        }
    }

    /**
     * 弹窗取消按钮：停止验证并回调取消
     */
    public static void onDialogClick(DialogInterface dialog, int which) {
        // Read through the static singleton because this handler has no instance; before the first
        // newInstance it does nothing.
        FingerprintAndrP instance = fingerprintAndrP;
        if (instance == null) {
            return;
        }
        // Any BIOMETRIC_ERROR_CANCELED that follows is ignored by authenticationCallback, so the
        // cancel reaches the caller once, through onCancel here.
        instance.cancellationSignal();
        if (instance.fingerprintCallback != null) {
            instance.fingerprintCallback.onCancel();
        }
    }

    /**
     * 指纹认证回调；提示文字由系统弹窗自己显示
     */
    private final BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // The system prompt has closed. Our own cancel (BIOMETRIC_ERROR_CANCELED) is not reported;
            // back or a tap outside counts as cancel; any other error (lockout, timeout...) as a failure.
            if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                return;
            }
            // Clearing the signal marks the prompt as finished, so a later cancellationSignal()
            // call does nothing.
            cancellationSignal = null;
            if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                fingerprintCallback.onCancel();
            } else {
                fingerprintCallback.onFailed();
            }
        }

        //每当指纹不匹配时回调，系统弹窗继续等待
        @Override
        public void onAuthenticationFailed() {
            // May fire several times during one prompt, before the final success or error.
            fingerprintCallback.onFailed();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            cancellationSignal = null;
            fingerprintCallback.onSucceeded();
        }
    };

    @Override
    public void cancellationSignal() {
        // Cancels at most once per prompt: the field is nulled after cancel, and it is also null
        // after a success or a reported error.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
