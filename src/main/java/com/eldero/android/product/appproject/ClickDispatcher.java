/*
 * Routes a view click to one of five static handlers chosen by the type code fixed at
 * construction, passing the stored target and argument cast to the types that handler expects.
 * Codes 0 to 3 pick the banner, agreement tip, permission and option handlers; any other code,
 * negatives included, goes to JmDialog.Builder.onDialogClick. A target or argument that doesn't
 * match its code throws ClassCastException only when a click arrives.
 */
package com.eldero.android.product.appproject;

import android.view.View;

import com.eldero.android.product.lzapp.agreement.AgreementTipDialog;
import com.eldero.android.product.lzapp.dialog.AskPermissionDialog;
import com.eldero.android.weex.jhmp.JhmpOptionDialog;
import com.eldero.android.widget.dialog.JmDialog;

public final class ClickDispatcher implements View.OnClickListener {
    private final int type;
    private final Object target;
    private final Object argument;

    /**
     * Parameters come in the order target, argument, type code, which differs from the order of
     * the fields.
     */
    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ImageBannerAdapter.onBannerClick((SplashBannerEntity) target, (ImageBannerAdapter) argument, view);
                return;
            case 1:
                AgreementTipDialog.Builder.onTipClick((AgreementTipDialog.Builder) target, (AgreementTipDialog) argument, view);
                return;
            case 2:
                AskPermissionDialog.Builder.onPermissionClick((AskPermissionDialog.Builder) target, (AskPermissionDialog) argument, view);
                return;
            case 3:
                JhmpOptionDialog.Builder.onOptionClick((JhmpOptionDialog.Builder) target, (JhmpOptionDialog) argument, view);
                return;
            default:
                JmDialog.Builder.onDialogClick((JmDialog.Builder) target, (JmDialog) argument, view);
                return;
        }
    }
}
