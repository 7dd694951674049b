/*
 * Defines a fingerprint backend: check that verification is possible, run it with a styled dialog
 * reporting through the callback, and cancel a running verification.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;
import com.eldero.android.callback.FingerprintCallback;

public interface IFingerprint {
    void authenticate(Activity context, VerificationDialogStyleBean verificationDialogStyleBean, FingerprintCallback fingerprintCallback);

    boolean canAuthenticate(Context context, FingerprintCallback fingerprintCallback);

    void cancellationSignal();
}
