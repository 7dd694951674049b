/*
 * A non-cancelable fingerprint prompt with an icon, a tip line and two buttons, cancel and "use
 * password". The caller builds it, can apply a VerificationDialogStyleBean and an action listener
 * through the chained setters, and updates the tip text and color with setTip while a scan runs.
 * Either button closes the dialog first and then reports to the listener, and that is the only way
 * the dialog reports anything.
 */
package com.eldero.android.biometric.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.eldero.android.biometric.R;
import com.eldero.android.biometric.databinding.FingerprintDialogBinding;
import com.eldero.android.biometric.fingerprint.bean.VerificationDialogStyleBean;

/**
 * 描述 : Android M~O 的指纹验证弹窗：指纹图标、提示文字、取消 / 使用密码
 */
public class FingerprintDialog extends Dialog {
    private final FingerprintDialogBinding binding;
    private OnDialogActionListener actionListener;

    public FingerprintDialog(Activity context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = FingerprintDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only the buttons close it, so the scan is never left running behind a closed dialog.
        setCancelable(false);
        binding.tvCancel.setOnClickListener(v -> onDialogViewClick(this, v));
        binding.tvUsepwd.setOnClickListener(v -> onDialogViewClick(this, v));
        // The "use password" button and its divider start hidden; a caller reveals them with
        // showUsepwd(true).
        showUsepwd(false);
    }

    public FingerprintDialog setActionListener(OnDialogActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * Only the description and the cancel text are taken from the bean; a null bean or a null
     * field keeps the layout's text. Returns this for chaining.
     */
    public FingerprintDialog setDialogStyle(VerificationDialogStyleBean bean) {
        if (bean != null) {
            if (bean.getDescription() != null) {
                binding.tvTip.setText(bean.getDescription());
            }
            if (bean.getCancelBtnText() != null) {
                binding.tvCancel.setText(bean.getCancelBtnText());
            }
        }
        return this;
    }

    /**
     * colorRes is a color resource id, resolved through ContextCompat, not a color value.
     */
    public void setTip(String tip, int colorRes) {
        binding.tvTip.setText(tip);
        binding.tvTip.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 显示或隐藏"使用密码"按钮及其分隔线
     */
    public void showUsepwd(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.tvUsepwd.setVisibility(visibility);
        binding.view.setVisibility(visibility);
    }

    public static void onDialogViewClick(FingerprintDialog dialog, View view) {
        // Dismissing comes before the listener check, so the dialog closes even when no listener
        // is set.
        dialog.dismiss();
        if (dialog.actionListener == null) {
            return;
        }
        // The clicked view's id picks the callback; any other view reports nothing.
        if (view.getId() == R.id.tvCancel) {
            dialog.actionListener.onCancle();
        } else if (view.getId() == R.id.tvUsepwd) {
            dialog.actionListener.onUsepwd();
        }
    }

    public interface OnDialogActionListener {
        void onCancle();

        void onUsepwd();
    }
}
