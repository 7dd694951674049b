/*
 * Sends a dialog button click to one of two static handlers, chosen by the integer given at
 * construction: type 0 goes to FingerprintAndrP and any other value goes to BaseWebViewClient.
 */
package com.eldero.android.biometric.fingerprint;

import android.content.DialogInterface;

import com.eldero.android.jssdk.BaseWebViewClient;

/**
 * @Description: 处理dialog点击事件
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickHandler(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                FingerprintAndrP.onDialogClick(dialog, which);
                break;
            default:
                BaseWebViewClient.onDialogClick(dialog, which);
        }
    }
}
