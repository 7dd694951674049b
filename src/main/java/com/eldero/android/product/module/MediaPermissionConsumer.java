package com.eldero.android.product.module;

import android.app.Activity;

import com.eldero.android.weex.voice.SpeechModule;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import listener.VoiceRecordListener;

/**
 * Permission consumer that resumes the speech-to-text call of SpeechModule.
 */
public final class MediaPermissionConsumer implements VoiceRecordListener {

 public final int kind;
 public final WXModule module;
 public final Activity activity;
 public final JSCallback callback;

 public MediaPermissionConsumer(WXModule module, Activity activity, JSCallback callback, int kind) {
  this.kind = kind;
  this.module = module;
  this.activity = activity;
  this.callback = callback;
 }

 @Override
 public final void accept(Object o) {
  Activity activity = this.activity;
  JSCallback callback = this.callback;
  WXModule module = this.module;
  // Only SpeechModule creates this consumer (kind 1): it resumes the speech-to-text call.
  SpeechModule.invokeGetSpeechStringCallback(((SpeechModule)module), activity, callback, (Boolean)o);
 }
}
