/*
 * Runnable that starts one of two plugin tasks by type. With type 0 it starts face verification on
 * a HumanFacePlugin; with any other value it starts recording on a VoicePlugin. Both receive the
 * stored callback context.
 */
package com.eldero.android.product.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;

/**
 * 按类型分派人脸识别或录音的任务
 */
public final class HumanFaceVoiceRunnable implements Runnable{
    public final int type;
    public final CordovaPlugin plugin;
    public final CallbackContext callbackContext;

    public HumanFaceVoiceRunnable(CordovaPlugin plugin, CallbackContext callbackContext, int type) {
        this.type = type;
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    /**
     * 按类型执行具体的处理逻辑
     */
    @Override
    public final void run() {
        switch (type) {
            case 0:
                HumanFacePlugin.faceWithTencent2((HumanFacePlugin) plugin, callbackContext);
                break;
            // Any type except 0 ends up here, so plugin must be a VoicePlugin.
            default:
                VoicePlugin.startRecord((VoicePlugin) plugin, callbackContext);
                break;
        }
    }
}
