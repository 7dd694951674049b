/*
 * Runnable that finishes a download by showing a dialog, picking the handler by type. Type 0
 * treats callback as DownloadPlugin.ImageDownloadCallback, and every other type treats it as
 * FilePlugin's download callback. The file and context are passed through unchanged.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.callback.RequestCallBack;

import java.io.File;

import org.apache.cordova.CallbackContext;

/**
 * 按类型分派下载完成后的处理
 */
public final class FileDownloadRunnable implements Runnable {
    public final int type;
    public final RequestCallBack callback;
    public final File file;
    public final CallbackContext callbackContext;

    public FileDownloadRunnable(RequestCallBack callback, File file, CallbackContext callbackContext, int type) {
        this.type = type;
        this.callback = callback;
        this.file = file;
        this.callbackContext = callbackContext;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                DownloadPlugin.ImageDownloadCallback.showSavedImageDialog((DownloadPlugin.ImageDownloadCallback) callback, file, callbackContext);
                break;
            // Every non-zero type, negatives included, takes this branch, so callback must then be
            // FilePlugin.FileDownloadTask.DownloadCallback or the cast fails.
            default:
                FilePlugin.FileDownloadTask.DownloadCallback.showDownloadSuccessDialog((FilePlugin.FileDownloadTask.DownloadCallback) callback, file, callbackContext);
                break;
        }
    }
}
