/*
 * Runnable that, for type 0, starts taking a picture on a ChooseImagePlugin, and for any other
 * type starts a file preview on a FilePlugin.
 */
package com.eldero.android.product.plugin;

import org.apache.cordova.CordovaPlugin;

/**
 * 按类型分派拍照或文件预览的任务
 */
public final class ImageFileRunnable implements Runnable{
    public final int type;
    public final CordovaPlugin plugin;

    public ImageFileRunnable(CordovaPlugin plugin, int type) {
        this.type = type;
        this.plugin = plugin;
    }

    /**
     * 按类型执行具体的处理逻辑
     */
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ChooseImagePlugin.invokeTakingPicture((ChooseImagePlugin) plugin);
                break;
            // Every non-zero type reaches this branch, so plugin must be a FilePlugin.
            default:
                FilePlugin.runPreviewFile((FilePlugin) plugin);
                break;
        }
    }
}
