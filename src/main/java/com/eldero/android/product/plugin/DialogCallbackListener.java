/*
 * Adapts two different positive-button interfaces. The constructor used decides what target holds:
 * a DownloadCallback or a url String. Each onClick casts target to only one of these, so each
 * instance must be used only through the matching overload.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;

/**
 * 对话框确认按钮的回调
 */
public final class DialogCallbackListener implements JmDialog.Builder.OnPositiveListener, OnPositiveListener {
    public final CallbackContext callbackContext;
    public final Object target;

    public DialogCallbackListener(DownloadPlugin.DownloadCallback target, CallbackContext callbackContext) {
        this.target = target;
        this.callbackContext = callbackContext;
    }

    /**
     * 确认后把结果交给登录回调处理
     */
    @Override
    public final void onClick(int which, String title) {
        // Valid only for instances built with the (CallbackContext, String) constructor; a
        // DownloadCallback target makes this cast throw ClassCastException.
        String url = (String) target;
        LoginPlugin.LoginSuccessCallback.forwardSuccess(callbackContext, which, url, title);
    }

    public DialogCallbackListener(CallbackContext callbackContext, String target) {
        this.callbackContext = callbackContext;
        this.target = target;
    }

    /**
     * 确认后把结果交给下载回调处理
     */
    @Override
    public final void onClick(int which, String title, String url) {
        // Valid only for instances built with the (DownloadCallback, CallbackContext) constructor,
        // where target holds the callback.
        DownloadPlugin.DownloadCallback.runSuccessCallback((DownloadPlugin.DownloadCallback) target, callbackContext, which, title, url);
    }
}
