/*
 * Runnable that, for type 0, starts QR scanning on a QRCodePlugin, and for any other type shows
 * the video chooser on a VideoPlugin.
 */
package com.eldero.android.product.plugin;

import org.apache.cordova.CordovaPlugin;

/**
 * 按类型启动扫码或视频选择
 */
public final class QRVideoRunnable implements Runnable{
    public final int type;
    public final CordovaPlugin plugin;

    public QRVideoRunnable(CordovaPlugin plugin, int type) {
        this.type = type;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((QRCodePlugin) plugin).getQRCode();
                break;
            // Every non-zero type lands here, so plugin must be a VideoPlugin.
            default:
                VideoPlugin.showChooseVideo((VideoPlugin) plugin);
                break;
        }
    }
}
