/*
 * A dialog whose whole layout is built in code: a centred title, a content column, and a row of
 * cancel and confirm buttons sharing the width. Callers fill the title and content through
 * setTitle, setContent or setView, and set the listeners through the constructor or the setters.
 * Cancel always closes the dialog before telling its listener. Confirm closes it unless
 * setDismissDisable(true) was called, and then tells its listener.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

    public interface onCancelListener {
        void onCancel();
    }

    private onConfirmListener mListener;
    private onCancelListener mCancelListener;
    /**
     * False by default, so confirm closes the dialog.
     */
    private boolean mDismissDisable;
    private final TextView mTitle;
    private final TextView mCancel;
    private final LinearLayout mContent;
    private final TextView mConfirm;

    public CommonDialog(Context context) {
        this(context, null);
    }

    public CommonDialog(Context context, onConfirmListener listener) {
        super(context);
        mListener = listener;
        int pad = SimplePage.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is only half, since the buttons already carry a 44dp minimum height.
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(0xFFFFFFFF);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(0xFF333333);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setPadding(0, pad, 0, pad);
        root.addView(mContent);
        LinearLayout buttons = new LinearLayout(context);
        mCancel = button(context, "取消", 0xFF999999, v -> {
            // The dialog is dismissed first, so the cancel listener runs with it already closed.
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
        });
        // Width 0 with weight 1 for each button, so the two split the row in half.
        buttons.addView(mCancel, new LinearLayout.LayoutParams(0, -2, 1));
        mConfirm = button(context, "确定", 0xFF3D8AF7, v -> {
            // The dialog closes before onConfirm runs, unless dismissing has been disabled.
            if (!mDismissDisable) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
        buttons.addView(mConfirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        // The layout is set in the constructor, so every view exists before any setter is called.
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
        // Writes to the custom title view; the window's own title is left unset.
        mTitle.setText(title);
    }

    public void setConfirmListener(onConfirmListener listener) {
        mListener = listener;
    }

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }

    public void setCancelText(String text) {
        mCancel.setText(text);
    }

    public void setCancelListener(onCancelListener listener) {
        mCancelListener = listener;
    }

    /**
     * With true, confirm leaves the dialog open: its listener closes it (e.g. once the input is good).
     */
    public void setDismissDisable(boolean dismissDisable) {
        mDismissDisable = dismissDisable;
    }

    /**
     * A title and a message under it.
     */
    public void setTitle(String title, String message) {
        setTitle(title);
        // The message replaces any content already there.
        setContent(message);
    }

    /**
     * The message as the dialog's content.
     */
    public void setContent(String message) {
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(0xFF666666);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Goes through setView(View), which clears any earlier content.
        setView(text);
    }

    /**
     * A view added under the content, inset by padding pixels.
     */
    public void setView(View view, int padding) {
        // Overwrites any padding the view already had, and adds the view after the existing
        // content instead of replacing it.
        view.setPadding(padding, padding, padding, padding);
        mContent.addView(view);
    }

    /**
     * The dialog's content (e.g. its message).
     */
    public void setView(View view) {
        // Clears the column first, so only this view remains, unlike setView(View, int).
        mContent.removeAllViews();
        mContent.addView(view);
    }
}
