/*
 * Shows a centred image captcha and calls back only when the typed text matches the code on the
 * image, ignoring case and surrounding spaces. Builder.create builds the dialog, draws the first
 * code through refresh, and wires the buttons. Tapping the image calls refresh again, and confirm
 * runs handleCaptchaClick, which compares the entry with mCode, the code refresh kept last. mCode
 * and mDialog are Builder state shared by these methods, so create must run before any click.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.complat.CaptchaUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;

/**
 * 描述 : 图形验证码框：输入图中字符（不分大小写）后确定，对了才回调；点图片换一张
 */
public class JmCaptchaDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private JmCaptchaDialog(Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //居中显示，宽度为屏幕的 80%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 80% of the screen width in pixels, cut to an int; on a 1080 px wide
            // screen that is 864 px.
            attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    public static class Builder {
        private final Context mContext;
        private OnPositiveListener mListener;
        private JmCaptchaDialog mDialog;
        /** The characters on the image shown now. */
        private String mCode;

        public Builder(Context context) {
            this.mContext = context;
        }

        /** The listener hears only a correct entry. */
        public Builder setPositiveButton(OnPositiveListener listener) {
            this.mListener = listener;
            return this;
        }

        public JmCaptchaDialog create() {
            mDialog = new JmCaptchaDialog(mContext);
            JmCaptchaDialogBinding binding = JmCaptchaDialogBinding.inflate(mDialog.getLayoutInflater());
            mDialog.setContentView(binding.getRoot());
            CaptchaUtils captchaUtils = CaptchaUtils.getInstance();
            // refresh runs once before any click, so the image and mCode are set when the dialog
            // first shows.
            refresh(captchaUtils, binding);
            binding.captchaIv.setOnClickListener(v -> refresh(captchaUtils, binding));
            binding.dialogNegativeBtn.setOnClickListener(v -> mDialog.dismiss());
            binding.dialogPositiveBtn.setOnClickListener(v -> handleCaptchaClick(this, captchaUtils, binding, v));
            return mDialog;
        }

        /** Draws a new code into the image view (150 x 60 dp) and keeps it for the check. */
        private void refresh(CaptchaUtils captchaUtils, JmCaptchaDialogBinding binding) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // The size is converted from dp to pixels; at density 3 the image is 450 x 180 px.
            String base64 = captchaUtils.bitmapToBase64((int) (150 * density), (int) (60 * density));
            // getCode is called right after bitmapToBase64 and overwrites the previous code, so
            // only the newest image's code is accepted.
            mCode = captchaUtils.getCode();
            byte[] png = Base64.decode(base64, Base64.DEFAULT);
            binding.captchaIv.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        }

        /**
         * Confirm: a right entry tells the listener and closes the dialog; a wrong one says so,
         * clears the field and shows a new code.
         */
        public static void handleCaptchaClick(Builder builder, CaptchaUtils captchaUtils, JmCaptchaDialogBinding binding, View v) {
            String input = binding.captchaEt.getText().toString().trim();
            // A null mCode never matches. Example: with code "aB3x", the entry " ab3X " trims to
            // "ab3X", which matches.
            if (builder.mCode != null && builder.mCode.equalsIgnoreCase(input)) {
                if (builder.mListener != null) {
                    builder.mListener.onClick();
                }
                builder.mDialog.dismiss();
            } else {
                ToastUtils.showShort(v.getContext().getString(R.string.jm_captcha_error));
                binding.captchaEt.setText("");
                // A wrong entry always brings a new code, so the same image can't be guessed at
                // twice.
                builder.refresh(captchaUtils, binding);
            }
        }

        public interface OnPositiveListener {
            void onClick();
        }
    }
}
