/*
 * Passes a dialog button press, with the dialog and the pressed button's which value, to one of
 * two static handlers picked by kind.
 */
package com.eldero.android.agreement;

import android.content.DialogInterface;

import com.eldero.android.biometric.fingerprint.FingerprintAndrP;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                BaseWebViewClient.handleDialogButton(dialog, which);
                return;
            // Any kind other than 0 reaches the fingerprint handler.
            default:
                FingerprintAndrP.onDialogClick(dialog, which);
                return;
        }
    }
}
