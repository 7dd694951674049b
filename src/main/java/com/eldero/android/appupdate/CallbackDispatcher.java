/*
 * Routes dialog positive-button clicks and RxJava consumer calls to static or instance handlers,
 * choosing the handler by the integer kind given at construction. Each handler receives target and
 * argument cast to the types it expects, so whoever creates the dispatcher must pair kind with
 * matching objects; a mismatch only shows up as a ClassCastException when the callback fires. Kind
 * 0 is created by VersionUpdateFragment.promptUser for its update button.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import com.eldero.android.jssdk.login.LoginPlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.product.appproject.mvp.SplashPresenter;
import com.eldero.android.product.lzapp.agreement.AttachSideOnClick;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.upload.UploadModule;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;

import io.reactivex.functions.Consumer;

/**
 * Shared callback that forwards to the handler selected by {@code kind}.
 */
public final class CallbackDispatcher implements JmDialog.Builder.OnPositiveListener,
        OnPositiveListener, Consumer {
  public final int kind;

  public final Object target;

  public final Object argument;

  public CallbackDispatcher(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void accept(Object p1) {
    // Only kinds 2 and 3 are matched here; every other kind, including 0 and 1, goes to the upload
    // branch and expects p1 to be a Boolean.
    switch (this.kind) {
      case 2:
        VoicePlugin.handleRecordPermission((VoicePlugin) this.target, (CallbackContext) this.argument, (Boolean) p1)
        ;
        return;
      case 3:
        SplashPresenter.unZipCallback((SplashPresenter) this.target, (Map) this.argument, (List) p1)
        ;
        return;
      default:
        UploadModule.invokeChooseFileCallback((UploadModule) this.target, (JSCallback) this.argument, (Boolean) p1)
        ;
        return;
    }
  }

  @Override
  public void onClick(int type, String text) {
    switch (this.kind) {
      case 1:
        // In this branch target is the CallbackContext and argument the String, the reverse of the
        // roles used by every other branch.
        LoginPlugin.replyWithUserInfo((CallbackContext) this.target, type, (String) this.argument, text)
        ;
        return;
      default:
        LoginModule.replyLoggedIn((JSCallback) this.target, (String) this.argument, type, text)
        ;
        return;
    }
  }

  @Override
  public void onClick(int type, String url, String vname) {
    switch (this.kind) {
      case 0:
        VersionUpdateFragment.startUpdateFromPrompt((VersionUpdateFragment) this.target, (String) this.argument, type, url, vname)
        ;
        return;
      default:
        ((AttachSideOnClick) this.target).applyWeexDebug((Context) this.argument, type, url, vname)
        ;
        return;
    }
  }
}
