/*
 * Sends a view click to the agreement tip dialog's positive action for kind 0, or to the captcha
 * dialog's click handler for any other kind. The three stored objects are cast differently in each
 * branch, so their runtime types must match the kind.
 */
package com.eldero.android.agreement;

import android.view.View;

import com.eldero.android.agreement.databinding.DialogAgreementTipBinding;
import com.eldero.android.complat.CaptchaUtils;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;
import com.eldero.android.widget.dialog.JmCaptchaDialog;

public final class TipDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Kind 0 uses this as the tip dialog binding. Otherwise it must be the CaptchaUtils instance.
     */
    public final Object helper;
    /**
     * Kind 0 uses this as the AgreementTipDialog itself. Otherwise it must be the captcha dialog
     * binding.
     */
    public final Object binding;

    public TipDialogClickListener(int kind, Object owner, Object helper, Object binding) {
        this.kind = kind;
        this.owner = owner;
        this.helper = helper;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((AgreementTipDialog.Builder) this.owner).positiveAction((DialogAgreementTipBinding) this.helper, (AgreementTipDialog) this.binding, v);
                return;
            default:
                JmCaptchaDialog.Builder.handleCaptchaClick((JmCaptchaDialog.Builder) this.owner, (CaptchaUtils) this.helper, (JmCaptchaDialogBinding) this.binding, v);
                return;
        }
    }
}
