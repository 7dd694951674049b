/*
 * Runs a user search for key, capped at count results, on whatever thread runs this runnable. It
 * then posts to the main thread to send the results as JSON to callbackId.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.component.util.Handlers;
import com.belrebex.minisinglesdk.utils.ResponeUtil;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.List;

class UserSearchRunnable implements Runnable {
    final MiniController controller;
    final int count;
    final String key;
    final String callbackId;

    UserSearchRunnable(MiniController controller, String key, int count, String callbackId) {
        this.controller = controller;
        this.key = key;
        this.count = count;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        List dataUser = ServiceManager.getInstance().getSearchManager().getUserSearchManager().searchUsers(null, false, key, count);
        // Only the JSON delivery to the webview is posted to the main thread. The search itself
        // stays on the calling thread.
        Handlers.postMain(() -> {
            ResponeUtil.callJsNew(controller.mWebview, callbackId, CommonUtils.toJsonExpose(dataUser));
        });
    }
}
