/*
 * Bottom-sheet click listener that captures a ChooseImageModule, its JS callback and two strings.
 * On each click it forwards them, with the clicked label and index, to
 * ChooseImageModule.forwardChoosePhotos.
 */
package com.eldero.android.product.module;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.bridge.JSCallback;

public final class ChooseImageItemListener implements JmBottomSheetDialog.Builder.OnItemClickListener {

 public final ChooseImageModule module;
 public final String key;
 public final JSCallback callback;
 public final String value;

 public ChooseImageItemListener(ChooseImageModule module, JSCallback callback, String key, String value) {
  this.module = module;
  this.key = key;
  this.callback = callback;
  this.value = value;
 }

 @Override
 public final void onItemClick(String str, int pos) {
  // The index goes first and the label goes last.
  ChooseImageModule.forwardChoosePhotos(
   pos,
   module,
   callback,
   key,
   value,
   str);
 }
}
