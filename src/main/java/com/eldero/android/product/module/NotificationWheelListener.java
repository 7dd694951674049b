/*
 * Listener bound to a NotificationModule and its JS callback that serves both a wheel dialog and
 * dialog buttons. A button click with kind 1 goes to the prompt handler, and with any other kind
 * to the confirm handler. A wheel item click always goes to the picker handler with the chosen
 * label and index.
 */
package com.eldero.android.product.module;

import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.taobao.weex.bridge.JSCallback;

public final class NotificationWheelListener implements JmWheelDialog.Builder.OnItemClickListener,
        JmDialog.Builder.OnPositiveListener {

 public final int kind;
 public final NotificationModule module;
 public final JSCallback callback;

 public NotificationWheelListener(NotificationModule module, JSCallback callback, int kind) {
  this.kind = kind;
  this.module = module;
  this.callback = callback;
 }

 @Override
 public final void onClick(int pos, String content, String buttonText) {
  int kind = this.kind;
  JSCallback callback = this.callback;
  NotificationModule module = this.module;
  switch (kind) {
   case 1:
    NotificationModule.dispatchPrompt5(module, callback, pos, content, buttonText);
    break;
   default:
    NotificationModule.dispatchConfirm3(module, callback, pos, content, buttonText);
    break;
  }
 }

 @Override
 public final void onItemClick(String content, int i) {
  NotificationModule.dispatchShowPicker8(module, callback, content, i);
 }
}
