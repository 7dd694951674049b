/*
 * Holds a target object, a callback and two strings, and replays them when a reactive Boolean
 * arrives or a bottom-sheet item is clicked. The constructor that is used sets kind, and kind
 * picks the branch in onItemClick. accept does not look at kind: it passes the emitted Boolean,
 * with the stored fields, straight to a static AccessCenter routine.
 */
package com.eldero.android.product.module;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.functions.Consumer;

public final class ChooseImageCallbackHandler implements Consumer, JmBottomSheetDialog.Builder.OnItemClickListener {

 public final int kind;
 public final Object target;
 public final String arg1;
 public final String arg2;
 public final Object callback;

 /**
  * Stores key as arg1 and value as arg2, with kind 0.
  */
 public ChooseImageCallbackHandler(ChooseImageModule target, JSCallback callback, String key, String value) {
  kind = 0;
  this.target = target;
  this.callback = callback;
  this.arg1 = key;
  this.arg2 = value;
 }

 @Override
 public final void accept(Object o) {
  AccessCenter.runFaceWithTencent((AccessCenter)target, arg1, arg2, (RequestCallBack)callback, (Boolean)o);
 }

 @Override
 public final void onItemClick(String str, int pos) {
  switch (kind) {
   case 0:
    ((ChooseImageModule)target).handleChooseAll((JSCallback)callback, arg2, arg1, str, pos);
    break;
   default:
    // Every kind other than 0 lands here.
    com.eldero.android.weex.camera.ChooseImageModule.dispatchChoosePhotos(pos, (com.eldero.android.weex.camera.ChooseImageModule)target, (JSCallback)callback, arg1, arg2, str);
    break;
  }
 }

 public ChooseImageCallbackHandler(AccessCenter target, String arg1, String arg2, RequestCallBack callback) {
  kind = 1;
  this.target = target;
  this.arg1 = arg1;
  this.arg2 = arg2;
  this.callback = callback;
 }

 public ChooseImageCallbackHandler(com.eldero.android.weex.camera.ChooseImageModule target, JSCallback callback, String arg1, String arg2) {
  kind = 2;
  this.target = target;
  this.arg1 = arg1;
  this.callback = callback;
  this.arg2 = arg2;
 }
}
