/*
 * Routes a dialog click to one of two dialog builders, chosen by the action id given at
 * construction.
 */
package com.eldero.android.weex.jhmp;

import android.app.Dialog;
import android.view.View;

import com.eldero.android.widget.dialog.JmDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Dialog dialog;

    public DialogClickListener(Object obj, Dialog dialog, int i) {
        this.actionId = i;
        this.target = obj;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 casts target and dialog to the JhmpOptionDialog types and calls onShare. Any
        // other id casts them to the JmDialog types, so a mismatched pair throws
        // ClassCastException when clicked.
        switch (this.actionId) {
            case 0:
                ((JhmpOptionDialog.Builder)this.target).onShare((JhmpOptionDialog)this.dialog);
                return;
            default:
                JmDialog.Builder.onDialogClick(
                        (JmDialog.Builder) this.target, (JmDialog) this.dialog, view);
        }
    }
}
