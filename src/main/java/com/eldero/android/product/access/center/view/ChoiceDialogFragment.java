/*
 * Shows a two-button confirmation dialog inflated from a binding. Cancel only dismisses it;
 * confirm dismisses it and then calls the listener given through setChoiceListener.
 */
package com.eldero.android.product.access.center.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.eldero.android.product.access.center.interfaces.onChoiceListener;
import com.eldero.android.product.databinding.AccessFragmentDialogChoiceBinding;

/**
 * 描述：统一身份认证 确认弹框（如放弃验证码登录）；确定回调 onChoiceListener，取消只关闭
 */
public class ChoiceDialogFragment extends DialogFragment {

    /**
     * The listener lives only in this field, not in the arguments. If the system recreates the
     * fragment, it stays null until set again, and confirm then only closes the dialog.
     */
    private onChoiceListener choiceListener;

    public void setChoiceListener(onChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AccessFragmentDialogChoiceBinding binding = AccessFragmentDialogChoiceBinding.inflate(inflater, container, false);
        binding.accessChoiceCancel.setOnClickListener(v -> dismiss());
        binding.accessChoiceConfirm.setOnClickListener(v -> {
            dismiss();
            if (choiceListener != null) {
                choiceListener.choiceConfirm();
            }
        });
        return binding.getRoot();
    }

}
