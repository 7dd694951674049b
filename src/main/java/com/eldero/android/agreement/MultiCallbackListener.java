/*
 * One class serves as the callback for several unrelated listener interfaces, and each callback
 * method passes its arguments on to a static handler elsewhere. The kind code set at construction
 * picks the handler only in accept, onMessage and the three-argument onClick. The other callbacks
 * ignore it. Because branches cast their arguments, an instance's kind must fit the role it is
 * registered for.
 */
package com.eldero.android.agreement;

import android.text.TextPaint;

import com.eldero.android.appsite.SiteSelectActivity;
import com.eldero.android.collect.activity.CollectAppActivity;
import com.eldero.android.complat.SpannableUtils;
import com.eldero.android.lightapp.LightAppAdapter;
import com.eldero.android.lightapp.LightAppBean;
import com.eldero.android.main.AttachSideOnClick;
import com.eldero.android.product.arouter.TtsImp;
import com.eldero.android.product.lzapp.dialog.PrivateDialog;
import com.eldero.android.product.lzapp.versionUpdate.VersionUpdateFragment;
import com.eldero.android.product.umpush.helper.UmPushConfig;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmDialog;
import com.iflytek.cloud.InitListener;
import com.umeng.message.api.UPushAliasCallback;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class MultiCallbackListener implements JmDialog.Builder.OnPositiveListener, Consumer, LightAppAdapter.OnItemClickListener, JmDialog.Builder.OnNegativeListener, InitListener, SpannableUtils.MyCharacter, UPushAliasCallback, JmTopBar.OnLeftClickListener {
    public final int kind;

    public MultiCallbackListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kind 1 goes to the site-select handler. Every other kind, including ones meant for other
        // roles, reaches the version-update handler. Both branches cast the value to List, so a
        // non-list value throws ClassCastException.
        switch (this.kind) {
            case 1:
                SiteSelectActivity.openMainAfterUnzip((List) value);
                return;
            default:
                VersionUpdateFragment.onUnZipFinished((List) value);
                return;
        }
    }

    @Override
    public final void onClick() {
        // Ignores kind, so every instance handles a left click the same way.
        WXPageActivity.popRouter();
    }

    @Override
    public final void onInit(int code) {
        TtsImp.showInitError(code);
    }

    @Override
    public final void onItemClick(LightAppBean bean, int position) {
        CollectAppActivity.openAppWebview(bean, position);
    }

    @Override
    public final void onMessage(boolean success, String message) {
        // Only kind 9 reaches the product push helper. Any other kind uses the push config in the
        // umpush package.
        switch (this.kind) {
            case 9:
                // The handler takes message before success, the reverse of this callback's order.
                UmPushConfig.onDeleteAliasResult(message, success);
                return;
            default:
                com.eldero.android.umpush.UmPushConfig.notifyDeleteAlias(message, success);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        PrivateDialog.styleAgreementLink(paint);
    }

    @Override
    public final void onClick(int position, String name, String value) {
        // Kinds 0, 3 and 4 each have their own handler. Any other kind, such as 1 or 9, reaches
        // the lzapp web view client.
        switch (this.kind) {
            case 0:
                BaseWebViewClient.handleJsDialogClick(position, name, value);
                return;
            case 3:
                com.eldero.android.jssdk.BaseWebViewClient.handleJsEvent(position, name, value);
                return;
            case 4:
                AttachSideOnClick.onWeexDebugIgnored(position, name, value);
                return;
            default:
                com.eldero.android.product.lzapp.webview.BaseWebViewClient.handleJsEvent(position, name, value);
                return;
        }
    }
}
