package com.eldero.android.product.module;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.bridge.JSCallback;

/**
 * Item-click handler of the weex camera module's picker sheet: the picked item goes back to that
 * module together with the call's callback and options.
 */
public final class ChooseImageCallbackHandler implements JmBottomSheetDialog.Builder.OnItemClickListener {

 public final com.eldero.android.weex.camera.ChooseImageModule target;
 public final String arg1;
 public final String arg2;
 public final JSCallback callback;

 public ChooseImageCallbackHandler(com.eldero.android.weex.camera.ChooseImageModule target, JSCallback callback, String arg1, String arg2) {
  this.target = target;
  this.arg1 = arg1;
  this.callback = callback;
  this.arg2 = arg2;
 }

 @Override
 public final void onItemClick(String str, int pos) {
  com.eldero.android.weex.camera.ChooseImageModule.dispatchChoosePhotos(pos, target, callback, arg1, arg2, str);
 }
}
