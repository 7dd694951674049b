/*
 * Exposes fingerprint verification as an ARouter service at "/biometric/FingerprintManager". build
 * creates a FingerprintVerifyManager for the given activity and callback, cancellationSignal
 * forwards to it, and init does nothing.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.callback.FingerprintCallback;
import com.eldero.android.service.FingerprintService;

@Route(path = "/biometric/FingerprintManager")
public class FingerprintManager implements FingerprintService {

    /**
     * Stays null until build runs, so cancellationSignal before build does nothing.
     */
    private FingerprintVerifyManager manager;

    @Override
    public void init(Context context) {

    }

    @Override
    public void build(Activity activity, FingerprintCallback fingerprintCallback) {
        manager = new FingerprintVerifyManager.Builder(activity)
                .callback(fingerprintCallback).build();
    }

    @Override
    public void cancellationSignal() {
        if (manager != null) {
            manager.cancellationSignal();
        }
    }

}
