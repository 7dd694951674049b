/*
 * Reactive consumer that turns an emitted Boolean into a call on one of two modules, passing along
 * the captured activity and JS callback. Kind 0 sends it to the photo-library chooser of
 * ChooseImageModule. Every other kind sends it to SpeechModule, so the module passed in must be of
 * the type its kind selects.
 */
package com.eldero.android.product.module;

import android.app.Activity;

import com.eldero.android.weex.voice.SpeechModule;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.functions.Consumer;

public final class MediaPermissionConsumer implements Consumer {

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
  int kind = this.kind;
  Activity activity = this.activity;
  JSCallback callback = this.callback;
  WXModule module = this.module;
  switch (kind) {
   case 0:
    ((ChooseImageModule)module).handleChoosePhotosFromLibrary(activity, callback, (Boolean)o);
    break;
   default:
    SpeechModule.invokeGetSpeechStringCallback(((SpeechModule)module), activity, callback, (Boolean)o);
    break;
  }
 }
}
