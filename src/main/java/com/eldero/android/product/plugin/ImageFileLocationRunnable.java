/*
 * Runnable that starts one of three plugin actions chosen by type. Type 0 starts choosing a video
 * or picture, 1 opens a file, and any other value gets the location.
 */
package com.eldero.android.product.plugin;

import org.apache.cordova.CordovaPlugin;

/**
 * 按类型分派选择图片、打开文件或定位的任务
 */
public final class ImageFileLocationRunnable implements Runnable{
    public final int type;
    public final CordovaPlugin plugin;

    public ImageFileLocationRunnable(CordovaPlugin plugin, int type) {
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
                ChooseImagePlugin.invokeChooseVideoAndPic((ChooseImagePlugin) plugin);
                break;
            case 1:
                FilePlugin.runOpenFileThird((FilePlugin) plugin);
                break;
            // Types other than 0 and 1, including negatives, fall through here, so plugin must be
            // a GetLocationPlugin or the cast fails.
            default:
                GetLocationPlugin.runGetLocation((GetLocationPlugin) plugin);
                break;
        }
    }
}
