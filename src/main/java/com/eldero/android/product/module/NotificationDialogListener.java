/*
 * Shared listener for dialog buttons and bottom-sheet items that stores a target, a second object
 * and a kind. For button clicks, target must be a NotificationModule and the second object a
 * JSCallback; kind 0 picks the prompt handler and any other kind picks the confirm handler. For
 * sheet item clicks, kind is ignored and the pair must be an AttachSideOnClick and a View.
 */
package com.eldero.android.product.module;

import android.view.View;

import com.eldero.android.main.AttachSideOnClick;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

public final class NotificationDialogListener implements JmDialog.Builder.OnNegativeListener,
        JmDialog.Builder.OnPositiveListener,
        JmBottomSheetDialog.Builder.OnItemClickListener {

 public final int kind;
 public final Object target;
 public final Object view;

 public NotificationDialogListener(Object target, Object view, int kind) {
  this.kind = kind;
  this.target = target;
  this.view = view;
 }

 @Override
 public final void onClick(int pos, String content, String buttonText) {
  int kind = this.kind;
  Object view = this.view;
  Object target = this.target;
  switch (kind) {
   case 0:
    NotificationModule.dispatchPrompt4(
            ((NotificationModule)target),
            ((JSCallback)view),
            pos,
            content,
            buttonText);
    break;
   default:
    NotificationModule.dispatchConfirm2(
            ((NotificationModule)target),
            ((JSCallback)view),
            pos,
            content,
            buttonText);
    break;
  }
 }

 @Override
 public final void onItemClick(String str, int pos) {
  AttachSideOnClick.handleSheetItemClick((AttachSideOnClick)target, (View)view, str, pos);
 }
}
