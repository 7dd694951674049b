/*
 * Reactive consumer that passes an emitted Boolean, with the captured images string, pick limit
 * and JS callback, to a save-image routine. Kind 0 targets the ChooseImageModule in this package.
 * Every other kind targets the weex camera ChooseImageModule, so the module given to the
 * constructor must match its kind or the cast fails.
 */
package com.eldero.android.product.module;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.functions.Consumer;

public final class ChooseImageResultConsumer implements Consumer {

 public final int kind;
 public final WXModule module;
 public final String text;
 public final int intValue;
 public final JSCallback callback;

 public ChooseImageResultConsumer(WXModule module, String imagesStr, int maxPickNum, JSCallback callback, int kind) {
  this.kind = kind;
  this.module = module;
  this.text = imagesStr;
  this.intValue = maxPickNum;
  this.callback = callback;
 }

 @Override
 public final void accept(Object o) {
  int type = this.kind;
  int maxNum = this.intValue;
  String imagesStr = this.text;
  JSCallback callback = this.callback;
  WXModule module = this.module;
  switch (type) {
   case 0:
    ((ChooseImageModule)module).handleSaveImage(imagesStr, maxNum, callback, (Boolean)o);
    break;
   default:
    com.eldero.android.weex.camera.ChooseImageModule.dispatchSaveImage(((com.eldero.android.weex.camera.ChooseImageModule)module), imagesStr, maxNum, callback, (Boolean)o);
    break;
  }
 }
}
