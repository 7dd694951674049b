/*
 * Holds a download callback, the saved file and the Cordova callback context together. When a
 * dialog's positive button is clicked, these are handed to
 * DownloadImageCallback.notifySuccessAndSave along with the button index, title and url.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.widget.dialog.JmDialog;

import java.io.File;

import org.apache.cordova.CallbackContext;

/**
 * 对话框确认回调，交给下载回调处理
 */
public final class DownloadConfirmListener implements JmDialog.Builder.OnPositiveListener {
    public final DownloadImageCallback downloader;
    public final CallbackContext callbackContext;
    public final File file;

    public DownloadConfirmListener(DownloadImageCallback downloader, File file, CallbackContext callbackContext) {
        this.downloader = downloader;
        this.callbackContext = callbackContext;
        this.file = file;
    }

    @Override
    public final void onClick(int which, String title, String url) {
        // Argument order differs from the constructor: the context goes before the file, then
        // which, title and url.
        DownloadImageCallback.notifySuccessAndSave(downloader, callbackContext, file, which, title, url);
    }
}
