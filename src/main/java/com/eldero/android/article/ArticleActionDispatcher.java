/*
 * Forwards callbacks from many listener interfaces to one screen, module or plugin object chosen
 * at construction. Each instance holds a kind number and a target. Some callback methods cast
 * target to one fixed type. Others switch on kind to pick the cast and the method to call, with a
 * default branch taking every unlisted kind. The constructor never checks kind against target, so
 * the creator must pair each kind with a target of the type its callbacks expect; a wrong pair
 * fails with ClassCastException only when the callback fires.
 */
package com.eldero.android.article;

import com.eldero.android.collect.activity.CollectAppActivity;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.jssdk.device.GetLocationPlugin;
import com.eldero.android.jssdk.intent.WebviewCountFragment;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.jssdk.upload.UploadPlugin;
import com.eldero.android.jssdk.video.VideoPlugin;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.message.MessageActivity;
import com.eldero.android.message.fragment.MessageUserFragment;
import com.eldero.android.opinion.OpinionActivity;
import com.eldero.android.photobrowse.PhotoBrowseActivity;
import com.eldero.android.photobrowse.widget.TopToolBar;
import com.eldero.android.product.access.filesdk.view.download.ReaderFragment;
import com.eldero.android.product.appproject.SplashActivity;
import com.eldero.android.product.lzapp.webview.WebviewActivity;
import com.eldero.android.product.lzapp.webview.WebviewFragment;
import com.eldero.android.product.lzapp.weex.AbsWeexFragment;
import com.eldero.android.product.lzapp.weex.WXPageFragment;
import com.eldero.android.product.module.SettingModule;
import com.eldero.android.product.plugin.file.ChooseFilePlugin;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.setting.SettingActivity;
import com.eldero.android.weex.intent.AbsWeexActivity;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.weex.jhmp.JhmpPageFragment;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.cordova.CallbackContext;

import select.ItemSelectListener;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.functions.Consumer;

// One listener object shared by many screens; kind selects which target handles the callback.
public final class ArticleActionDispatcher implements
        JmTopBar.OnLeftClickListener,
        Consumer,
        JmDialog.Builder.OnPositiveListener,
        JmBottomSheetDialog.Builder.OnItemClickListener,
        RecordResultListener,
        TopToolBar.OnLeftClickListener,
        JmStatusView.OnRefreshListener,
        AbsWeexFragment.WxReloadListener,
        OnNegativeListener,
        JmTopBar.OnRightClickListener,
        OnPositiveListener,
        IWXStorageAdapter.OnResultReceivedListener,
        ItemSelectListener {
    /**
     * The same number means different things in different callbacks: kind 0 reaches
     * ArticleFragment.goBack in onClick() but falls to the AbsWeexActivity default in accept, and
     * callbacks without a switch ignore it.
     */
    public final int kind;
    public final Object target;

    public ArticleActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick() {
        // Any implemented interface whose callback is a no-argument onClick lands in this one
        // switch; kinds 0, 7, 9, 10, 11 and 20 each go back on their own screen.
        switch (kind) {
            case 0:
                ((ArticleFragment) target).goBack();
                break;
            case 7:
                ((MessageActivity) target).onBackPressed();
                break;
            case 9:
                ((OpinionActivity) target).onBackPressed();
                break;
            case 10:
                ((PhotoBrowseActivity) target).onBackPressed();
                break;
            case 11:
                ReaderFragment.onBackClick((ReaderFragment) target);
                break;
            case 20:
                ((SettingActivity) target).onBackPressed();
                break;
            // Every other kind reloads a WXPageActivity; e.g. kind 16, whose onRefresh branch
            // expects a WXPageFragment, would fail the cast here.
            default:
                ((WXPageActivity) target).onReload();
                break;
        }
    }

    /**
     * Ignores kind: whichever dispatcher is registered for recordings must carry a VoiceModule
     * target.
     */
    @Override
    public void onRecordFile(File file) {
        VoiceModule.setSoundFile((VoiceModule) target, file);
    }

    @Override
    public void onClick(int checkId, String result) {
        // checkId and result pass through unchanged; kinds 17 and 21 reach the refusal handlers of
        // SettingModule and the splash package's SplashActivity, while every other kind goes to
        // LoginModule.onAgreementAccepted.
        switch (kind) {
            case 17:
                SettingModule.onAgreementRefused((SettingModule) target, checkId, result);
                break;
            case 21:
                // Fully qualified because a different SplashActivity, from product.appproject, is
                // imported and used by onRefresh kind 12.
                com.eldero.android.splash.SplashActivity.invokeAgreementRejected(
                        (com.eldero.android.splash.SplashActivity) target, checkId, result);
                break;
            default:
                LoginModule.onAgreementAccepted((OnPositiveListener) target, checkId, result);
                break;
        }
    }

    /**
     * Ignores kind; the fragment is passed as first argument to a static bridge together with the
     * refresh layout.
     */
    @Override
    public void onMessageItem(RefreshLayout topItem) {
        MessageUserFragment.loadMoreBridge((MessageUserFragment) target, topItem);
    }

    @Override
    public void onItemClick(String item, int position) {
        VideoPlugin.invokeChooseVideoItem((VideoPlugin) target, item, position);
    }

    /**
     * Ignores kind; target here is a Cordova CallbackContext rather than a plugin instance, handed
     * with the three values to NotificationPlugin.
     */
    @Override
    public void onClick(int requestCode, String resultCode, String data) {
        NotificationPlugin.sendPromptResult((CallbackContext) target, requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Kind 12 asks the appproject SplashActivity for the agreement again instead of reloading;
        // 16 and 23 reload a WXPageFragment or WXLoginActivity, and any other kind reloads a
        // JhmpPageFragment.
        switch (kind) {
            case 12:
                SplashActivity.requestAgreement((SplashActivity) target);
                break;
            case 16:
                ((WXPageFragment) target).onReload();
                break;
            case 23:
                ((WXLoginActivity) target).onReload();
                break;
            default:
                ((JhmpPageFragment) target).onReload();
                break;
        }
    }

    /**
     * Ignores kind: any dispatcher registered as a WxReloadListener must carry an AbsWeexFragment
     * target.
     */
    @Override
    public void onReload() {
        ((AbsWeexFragment) target).onReload();
    }

    @Override
    public void onReceived(Map params) {
        MyStorageModule.invokeSetItemCallback((JSCallback) target, params);
    }

    @Override
    public void accept(Object event) {
        // The raw Consumer hands accept an Object, cast per kind: kinds 1, 13, 14, 19 and the
        // default expect an RxEventMsg, while 2, 3, 5 and 18 expect a Boolean, so e.g. a Boolean
        // sent to kind 1 throws ClassCastException.
        switch (kind) {
            case 1:
                CollectAppActivity.forwardRxEvent((CollectAppActivity) target, (RxEventMsg) event);
                return;
            case 2:
                GetLocationPlugin.handlePermissionResult((GetLocationPlugin) target, (Boolean) event);
                return;
            case 3:
                WebviewCountFragment.onLocationPermission((WebviewCountFragment) target, (Boolean) event);
                return;
            case 5:
                UploadPlugin.handleStoragePermission((UploadPlugin) target, (Boolean) event);
                return;
            case 13:
                WebviewActivity.onShareParamsReceived((WebviewActivity) target, (RxEventMsg) event);
                return;
            case 14:
                WebviewFragment.onLogoutEvent((WebviewFragment) target, (RxEventMsg) event);
                return;
            case 18:
                ChooseFilePlugin.onPermissionResult((ChooseFilePlugin) target, (Boolean) event);
                return;
            case 19:
                ((AttachSideButton) target).onPeepEvent((RxEventMsg) event);
                return;
            default:
                ((AbsWeexActivity) target).onCommonEvent((RxEventMsg) event);
                return;
        }
    }
}
