/*
 * A two-choice prompt dialog whose icons run Kotlin lambdas supplied by the caller and then
 * dismiss. The close and cancel icons both go through cancelClicked. The confirm icon runs
 * onDefine first. Either lambda may be null, in which case its icon only dismisses the dialog.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.eldero.android.product.databinding.HumanFaceDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 描述 : 实名认证（刷脸）提示框：取消或关闭时回调 onCancel，确定时回调 onDefine；两种情况都会关闭弹框，
 * 确定的回调在关闭之前执行，关闭监听据此能分辨用户选了哪一个
 */
public class HumanFaceDialog extends Dialog {

    private final Function0<Unit> onCancel;
    private final Function0<Unit> onDefine;

    public HumanFaceDialog(Activity activity, Function0<Unit> onCancel, Function0<Unit> onDefine) {
        super(activity);
        this.onCancel = onCancel;
        this.onDefine = onDefine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        HumanFaceDialogBinding binding = HumanFaceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // 透明窗口背景，显示布局自己的圆角白底
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.ivCancel.setOnClickListener(v -> cancelClicked());
        binding.ivClose.setOnClickListener(v -> cancelClicked());
        // The confirm handler checks for null just as cancelClicked does, so a null onDefine still
        // leaves a working close button.
        binding.ivDefine.setOnClickListener(v -> {
            if (onDefine != null) {
                onDefine.invoke();
            }
            dismiss();
        });
    }

    /**
     * Only the two icons call onCancel. Dismissing with the back key runs neither lambda.
     */
    private void cancelClicked() {
        if (onCancel != null) {
            onCancel.invoke();
        }
        dismiss();
    }
}
