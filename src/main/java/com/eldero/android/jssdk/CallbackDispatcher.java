/*
 * A single listener object that satisfies several callback interfaces: dialog buttons,
 * speech-engine start-up, the top bar's left click, image picking and push alias results. Each
 * callback forwards to a static helper, and only the three-argument onClick depends on mode.
 */
package com.eldero.android.jssdk;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.product.lzapp.weex.WXPageActivity;
import com.eldero.android.product.plugin.file.util.ChooseImageManager;
import com.eldero.android.product.umpush.helper.UmPushConfig;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmDialog;
import com.iflytek.cloud.InitListener;
import com.umeng.message.api.UPushAliasCallback;

import imageselect.ImageSelector;

import java.util.ArrayList;

import imagepicker.ChooseImageHandler;

public final class CallbackDispatcher implements JmDialog.Builder.OnPositiveListener, InitListener, JmTopBar.OnLeftClickListener, ChooseImageHandler, UPushAliasCallback {
    /**
     * Picks the target of onClick(int, String, String): 0 goes to this package's
     * BaseWebViewClient.onNoticeTwo, and any other value goes to handleJsEvent on the webview
     * package's class of the same name.
     */
    public final int mode;

    public CallbackDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick() {
        WXPageActivity.popRouter();
    }

    @Override
    public final void onInit(int code) {
        // 语音引擎未能启动
        if (code != 0) ToastUtils.showShort("语音初始化失败，错误码：" + code);
    }

    @Override
    public final void chooseImage(Context context, ArrayList imageList, ImageSelector.Callback callBack) {
        // The context must be an Activity or the cast throws. imageList is not used, and the
        // selection limit is fixed at 9.
        ChooseImageManager.INSTANCE.chooseImage((Activity) context, 9, callBack);
    }

    @Override
    public void onClick(int code, String msg, String data) {
        switch (mode){
            default:
                com.eldero.android.product.lzapp.webview.BaseWebViewClient.handleJsEvent(code, msg, data);
                break;
            case 0:
                BaseWebViewClient.onNoticeTwo(code, msg, data);
                break;
        }
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
        UmPushConfig.onSetAliasResult(message,isSuccess);
    }

}
