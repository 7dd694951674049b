/*
 * One object serves as both the status view's refresh listener and a dialog positive-button
 * listener. It forwards each callback, together with the held fragment, to a static
 * HomeCenterFragment method.
 */
package com.eldero.android.product.appproject;

import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmDialog;

public final class HomeCenterRefreshListener implements JmStatusView.OnRefreshListener, JmDialog.Builder.OnPositiveListener {
    private final HomeCenterFragment fragment;

    public HomeCenterRefreshListener(HomeCenterFragment homeCenterFragment) {
        this.fragment = homeCenterFragment;
    }

    @Override
    public final void onRefresh() {
        HomeCenterFragment.onStatusViewRefresh(this.fragment);
    }

    @Override
    public final void onClick(int i, String str, String str2) {
        HomeCenterFragment.onAppUpdatePositive(this.fragment, i, str, str2);
    }
}
