/*
 * A single class implements several listener and engine interfaces, and each callback passes its
 * arguments on to a static handler elsewhere. The kind set at construction picks the handler only
 * in accept and in the three-argument onClick. The compression, left-click and alias callbacks
 * ignore it. Kind values do not mean the same thing across methods: kind 1 selects version-update
 * handling in accept, but in onClick it falls to the default settings handler.
 */
package com.eldero.android.agreement;

import android.content.Context;

import com.eldero.android.appupdate.VersionUpdateFragment;
import com.eldero.android.product.access.filesdk.util.RxUtils;
import com.eldero.android.product.access.videorecording.RecordVideoActivity;
import com.eldero.android.product.appproject.HomeCenterFragment;
import com.eldero.android.product.module.SettingModule;
import com.eldero.android.product.plugin.file.util.TakingPicturesManager;
import com.eldero.android.product.umpush.helper.UmPushConfig;
import com.eldero.android.setting.SettingActivity;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmDialog;
import com.umeng.message.api.UPushAliasCallback;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.engine.CompressFileEngine;

import io.reactivex.functions.Consumer;

public final class MultiEventListener implements JmDialog.Builder.OnPositiveListener, Consumer, JmDialog.Builder.OnNegativeListener, CompressFileEngine, UPushAliasCallback, JmTopBar.OnLeftClickListener {
    public final int kind;

    public MultiEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStartCompress(Context context, ArrayList list, OnKeyValueResultCallbackListener callback) {
        // Passes the context, file list and result callback through unchanged, whatever the kind.
        TakingPicturesManager.launchTakingPictures(context, list, callback);
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                VersionUpdateFragment.onUnzipFinished((List) value);
                return;
            // Any kind other than 1 treats the value as a Throwable. A value of any other type
            // here throws ClassCastException.
            default:
                RxUtils.handleError((Throwable) value);
                return;
        }
    }

    @Override
    public final void onClick() {
        WXLoginActivity.popRouter();
    }

    @Override
    public final void onMessage(boolean success, String message) {
        // The argument order is swapped: message first, then success.
        UmPushConfig.onSetAliasResult(message, success);
    }

    @Override
    public final void onClick(int position, String name, String value) {
        // Kinds 0, 3, 4, 5 and 6 each have a handler. Kinds 0 and 5 use same-named methods on two
        // different web view client classes.
        switch (this.kind) {
            case 0:
                BaseWebViewClient.handleJsDialogClick(position, name, value);
                return;
            case 3:
                RecordVideoActivity.emptyCallback(position, name, value);
                return;
            case 4:
                HomeCenterFragment.ignoreToastCallback(position, name, value);
                return;
            case 5:
                com.eldero.android.product.lzapp.webview.BaseWebViewClient.handleJsDialogClick(position, name, value);
                return;
            case 6:
                SettingModule.onClearCacheDone(position, name, value);
                return;
            // Kind 1, 2 or any value above 6 ends here.
            default:
                SettingActivity.noOpClick(position, name, value);
                return;
        }
    }
}
