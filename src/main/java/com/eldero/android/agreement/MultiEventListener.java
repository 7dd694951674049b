package com.eldero.android.agreement;

import com.eldero.android.appupdate.VersionUpdateFragment;
import com.eldero.android.product.access.filesdk.util.RxUtils;
import com.eldero.android.product.umpush.helper.UmPushConfig;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.JmTopBar;
import com.umeng.message.api.UPushAliasCallback;

import java.util.List;

import callback.VoiceRecordListener;

/**
 * kind selects a branch only in accept; the other callbacks always go to one handler. The dialog
 * button and take-picture callbacks it once merged named handlers that no class has, and no caller
 * used them, so they are gone.
 */
public final class MultiEventListener implements VoiceRecordListener, UPushAliasCallback, JmTopBar.OnLeftClickListener {
    public final int kind;

    public MultiEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Any kind but 1 treats value as a Throwable, so a non-Throwable here throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                VersionUpdateFragment.onUnzipFinished((List) value);
                return;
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
        // Handler expects message first, then success.
        UmPushConfig.onSetAliasResult(message, success);
    }
}
