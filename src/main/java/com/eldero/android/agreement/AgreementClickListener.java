/*
 * Sends a view click to one of six handlers, chosen by the kind code fixed at construction. The
 * owner and target objects are cast to the types the chosen handler expects. The creator must pair
 * each kind with matching objects, or the click fails with a ClassCastException.
 */
package com.eldero.android.agreement;

import android.content.Context;
import android.view.View;

import com.eldero.android.bean.InfoBean;
import com.eldero.android.infolist.InfoListAdapter;
import com.eldero.android.product.databinding.AgreementtipDialogBinding;
import com.eldero.android.product.lzapp.dialog.NewAskPermissionDialog;
import com.eldero.android.widget.dialog.JmMultiPickerDialog;

public final class AgreementClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 0 and 2 call a method on the owner itself, while the
     * other branches pass owner, target and the view to a static handler.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public AgreementClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns right after its call, so only one handler runs per click.
        switch (this.kind) {
            case 0:
                ((AgreementDialog.Builder) this.owner).handleNegativeClick((AgreementDialog) this.target, v);
                return;
            case 1:
                InfoListAdapter.dispatchMoreClick((InfoListAdapter) this.owner, (InfoBean) this.target, v);
                return;
            case 2:
                ((com.eldero.android.product.lzapp.agreement.AgreementDialog.Builder) this.owner).notifyNegative((com.eldero.android.product.lzapp.agreement.AgreementDialog) this.target, v);
                return;
            case 3:
                com.eldero.android.product.lzapp.agreement.AgreementTipDialog.Builder.toggleCheck((com.eldero.android.product.lzapp.agreement.AgreementTipDialog.Builder) this.owner, (AgreementtipDialogBinding) this.target, v);
                return;
            case 4:
                NewAskPermissionDialog.onSettingsClick((Context) this.owner, (NewAskPermissionDialog) this.target, v);
                return;
            default:
                // Kind 5, or any unlisted value such as 7 or -1, ends here, so owner must then be
                // a JmMultiPickerDialog.Builder.
                JmMultiPickerDialog.Builder.onSubmitClick((JmMultiPickerDialog.Builder) this.owner, (JmMultiPickerDialog) this.target, v);
                return;
        }
    }
}
