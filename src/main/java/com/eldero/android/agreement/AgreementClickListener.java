package com.eldero.android.agreement;

import android.view.View;

import com.eldero.android.bean.InfoBean;
import com.eldero.android.infolist.InfoListAdapter;

/**
 * One listener class serves several unrelated click sites; kind picks the handler, and owner and
 * target must have the types that handler casts them to, or onClick throws ClassCastException.
 */
public final class AgreementClickListener implements View.OnClickListener {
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
        // Kind 1 is the one built (InfoListAdapter's "more"); the lzapp dialog, permission dialog
        // and multi-picker kinds named handlers that no class has, so other kinds do nothing.
        switch (this.kind) {
            case 0:
                ((AgreementDialog.Builder) this.owner).handleNegativeClick((AgreementDialog) this.target, v);
                return;
            case 1:
                InfoListAdapter.dispatchMoreClick((InfoListAdapter) this.owner, (InfoBean) this.target, v);
                return;
            default:
                return;
        }
    }
}
