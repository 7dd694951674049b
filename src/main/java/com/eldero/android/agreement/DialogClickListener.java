/*
 * Sends a view click, together with the owner builder and its dialog, to the agreement dialog's
 * positive handler for kind 0, or to the tip dialog's agree handler for any other kind.
 */
package com.eldero.android.agreement;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Declared as Dialog but cast to the concrete dialog class of the chosen branch, so its
     * runtime type must match kind.
     */
    public final Dialog dialog;

    public DialogClickListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                AgreementDialog.Builder.handlePositiveClick((AgreementDialog.Builder) this.owner, (AgreementDialog) this.dialog, v);
                return;
            default:
                AgreementTipDialog.Builder.handleAgreeClick((AgreementTipDialog.Builder) this.owner, (AgreementTipDialog) this.dialog, v);
                return;
        }
    }
}
