/*
 * Builds and shows a loading dialog in one static call, inflating the progress layout. Its
 * parameters mirror the system ProgressDialog.show, so callers of that method can switch to it
 * directly.
 */
package com.eldero.android.product.access.filesdk.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.product.databinding.ProgressDialogBinding;

/**
 * 描述 : 加载中对话框：转圈与一行提示文字（progress_dialog）
 */
public class MyProgressDialog extends Dialog {

    /**
     * Private, so instances come only from show, which does all setup before the dialog appears.
     */
    private MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * 与系统 ProgressDialog.show 参数相同；title 不显示，message 为空时只显示转圈
     */
    public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
                                        boolean indeterminate, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        ProgressDialogBinding binding = ProgressDialogBinding.inflate(LayoutInflater.from(context));
        binding.progress.setIndeterminate(indeterminate);
        binding.message.setText(message);
        // Hiding an empty message leaves the spinner alone, without a blank text gap below it.
        binding.message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // Touches outside never dismiss the dialog, even when it is cancelable. Only the back key
        // cancels it, which then fires cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
