package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.widget.SimplePage;

/**
 * The app's confirm dialog: a title, a content view, and cancel / confirm buttons. Confirm tells
 * the listener; both close the dialog.
 */
public class CommonDialog extends Dialog {

    public interface onConfirmListener {
        void onConfirm();
    }

    private final onConfirmListener mListener;
    private final TextView mTitle;
    private final FrameLayout mContent;

    public CommonDialog(Context context, onConfirmListener listener) {
        super(context);
        mListener = listener;
        int pad = SimplePage.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(0xFFFFFFFF);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(0xFF333333);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle);
        mContent = new FrameLayout(context);
        mContent.setPadding(0, pad, 0, pad);
        root.addView(mContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "取消", 0xFF999999, v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(context, "确定", 0xFF3D8AF7, v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        }), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(SimplePage.dp(context, 44));
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * The dialog's content (e.g. its message).
     */
    public void setView(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }
}
