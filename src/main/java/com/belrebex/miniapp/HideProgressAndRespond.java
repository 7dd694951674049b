/*
 * A runnable that dismisses the host's progress dialog and then hands list to the page callback
 * callbackId.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.minisinglesdk.utils.ResponeUtil;

import java.util.List;

class HideProgressAndRespond implements Runnable {
    final MiniController controller;
    final String callbackId;
    final List list;

    HideProgressAndRespond(MiniController controller, String callbackId, List list) {
        this.controller = controller;
        this.callbackId = callbackId;
        this.list = list;
    }

    @Override
    public void run() {
        // The dialog is only touched when the context is an AppBaseActivity that is not finished.
        // Otherwise that step is skipped, but the response is still delivered.
        if (controller.mContext instanceof AppBaseActivity) {
            AppBaseActivity context = (AppBaseActivity) controller.mContext;
            if (!context.isFinished()) {
                context.hideProgressDialog();
            }
        }
        ResponeUtil.callMiniJsNew(controller.mWebview, callbackId, list);
    }
}
