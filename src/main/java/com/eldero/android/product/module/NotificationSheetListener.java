/*
 * Listener bound to a NotificationModule and its JS callback that forwards dialog button clicks
 * and sheet item clicks to static NotificationModule handlers. On a button click, kind 1 reaches
 * the prompt handler and every other kind reaches the alert handler. An item click always goes to
 * the action-sheet handler with the label and index, whatever the kind.
 */
package com.eldero.android.product.module;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

public final class NotificationSheetListener implements JmBottomSheetDialog.Builder.OnItemClickListener,
        JmDialog.Builder.OnPositiveListener {

 public final int kind;
 public final NotificationModule module;
 public final JSCallback callback;

 public NotificationSheetListener(NotificationModule module, JSCallback callback, int kind) {
  this.kind = kind;
  this.module = module;
  this.callback = callback;
 }

 @Override
 public final void onClick(int pos, String content, String buttonText) {
  int i = kind;
  JSCallback callback = this.callback;
  NotificationModule module = this.module;
  switch (i) {
   case 1:
    NotificationModule.dispatchPrompt6(module, callback, pos, content, buttonText);
    break;
   default:
    NotificationModule.dispatchAlert0(module, callback, pos, content, buttonText);
    break;
  }
 }

 @Override
 public final void onItemClick(String content, int i) {
  NotificationModule.dispatchActionSheet7(module, callback, content, i);
 }
}
