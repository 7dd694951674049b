/*
 * Reactive consumer that routes an emitted Boolean, with the captured activity and JS callback, to
 * a module's forwardPermissionResult. Code 0 targets ChooseImageModule, code 1 targets the
 * QRCodeModule in this package, and any other code targets the weex qrcode QRCodeModule. The
 * module passed in must be the type its code selects, or the cast fails.
 */
package com.eldero.android.product.module;

import android.app.Activity;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.functions.Consumer;

public final class PermissionConsumer implements Consumer {

 public final int requestCode;
 public final WXModule module;
 public final Activity activity;
 public final JSCallback callback;

 public PermissionConsumer(WXModule module, Activity activity, JSCallback callback, int code) {
  this.requestCode = code;
  this.module = module;
  this.activity = activity;
  this.callback = callback;
 }

 @Override
 public final void accept(Object o) {
  int code = requestCode;
  Activity activity1 = activity;
  JSCallback callback1 = callback;
  WXModule module1 = module;
  switch (code) {
   case 0:
    ChooseImageModule.forwardPermissionResult((ChooseImageModule)module1, activity1, callback1, (Boolean)o);
    break;
   case 1:
    QRCodeModule.forwardPermissionResult((QRCodeModule)module1, activity1, callback1, (Boolean)o);
    break;
   default:
    com.eldero.android.weex.qrcode.QRCodeModule.forwardPermissionResult(
            (com.eldero.android.weex.qrcode.QRCodeModule)module1, activity1, callback1, (Boolean)o);
    break;
  }
 }
}
