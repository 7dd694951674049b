/*
 * A progress dialog whose content view comes from a binding; the hint text can be changed with
 * setHintData while it is showing.
 */
package com.eldero.android.product.access.center.view;

import android.app.Dialog;
import android.content.Context;

import com.eldero.android.product.databinding.AccessDialogProgressBinding;

/**
 * 描述：统一身份认证 请求加载框（AccessLoadingUtils 按请求标识显示、隐藏；返回键可取消）
 */
public class LoadingDialog extends Dialog {

    private final AccessDialogProgressBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        binding = AccessDialogProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        // Accidental taps outside the window leave it showing.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示语
     */
    public void setHintData(String hint) {
        binding.tvProgressContent.setText(hint);
    }

}
