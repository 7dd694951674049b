/*
 * One object serves as both an RxJava Consumer and a dialog positive-button listener, forwarding
 * each callback with its fragment to a static HomeCenterFragment method. accept casts every event
 * to RxEventMsg, so any other type throws.
 */
package com.eldero.android.product.appproject;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.dialog.JmDialog;

import io.reactivex.functions.Consumer;

public final class HomeCenterEventListener implements JmDialog.Builder.OnPositiveListener, Consumer {
    private final HomeCenterFragment fragment;

    public HomeCenterEventListener(HomeCenterFragment homeCenterFragment) {
        this.fragment = homeCenterFragment;
    }

    @Override
    public final void accept(Object obj) {
        HomeCenterFragment.onRxEvent(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onClick(int i, String str, String str2) {
        HomeCenterFragment.onAppUpdateConfirm(this.fragment, i, str, str2);
    }
}
