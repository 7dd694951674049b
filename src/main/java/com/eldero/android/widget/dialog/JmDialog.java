/*
 * Builds a centred prompt dialog with an optional title, message and input field, and one or two
 * buttons. Builder setters only store values; create(cancelable, alignMessageStart) reads them
 * all, inflates the layout, keeps the binding in the Builder and routes every button to
 * onDialogClick. onDialogClick works out which listener to call from the clicked view and the
 * stored button texts, passes it the input field's text, then always dismisses. The shorter create
 * overloads default to cancelable and a centred message.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmDialogBinding;

/**
 * 描述 : 通用提示框：标题、内容、可选输入框，一个或两个按钮
 */
public class JmDialog extends Dialog {

    private JmDialog(Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //居中显示，宽度为屏幕的 80%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 80% of the screen width in pixels, cut to an int: 1080 px gives 864 px.
            attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    public static class Builder {
        /** The index each listener gets: 1 for the positive button, 0 for the negative one. */
        private static final int BUTTON_NEGATIVE = 0;
        private static final int BUTTON_POSITIVE = 1;

        private final Context mContext;
        /** An empty title hides the title view; "提示" unless set. */
        private CharSequence mTitle;
        private CharSequence mMessage;
        private boolean mHasEditText;
        private String mEditText;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;
        private JmDialogBinding binding;

        public Builder(Context context) {
            this.mContext = context;
            // Read in the constructor, so a Builder that never calls setTitle still shows a title.
            this.mTitle = context.getString(R.string.jm_dialog_default_title);
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /** Shows an empty input field; its content goes to the button listeners. */
        public Builder setEditText() {
            // Passing null keeps the field empty, since create appends only non-null text.
            return setEditText(null);
        }

        /** Shows the input field holding text, ready to be edited. */
        public Builder setEditText(String text) {
            this.mHasEditText = true;
            this.mEditText = text;
            return this;
        }

        /** A button with empty text is not shown; a null listener only closes the dialog. */
        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            this.mNegative = text;
            this.mNegativeListener = listener;
            return this;
        }

        public JmDialog create() {
            return create(true);
        }

        public JmDialog create(boolean cancelable) {
            return create(cancelable, false);
        }

        /**
         * alignMessageStart lays a long message out from the start of the line instead of
         * centring it.
         */
        public JmDialog create(boolean cancelable, boolean alignMessageStart) {
            final JmDialog dialog = new JmDialog(mContext);
            binding = JmDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            // Title and message are hidden when StringUtils.isEmpty says so, so setTitle("")
            // removes the default title.
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            binding.dialogMsgTv.setVisibility(StringUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            binding.dialogMsgTv.setText(mMessage);
            binding.dialogMsgTv.setGravity(alignMessageStart ? Gravity.START : Gravity.CENTER);
            // The field shows whenever either setEditText overload ran, even with null text.
            binding.dialogEt.setVisibility(mHasEditText ? View.VISIBLE : View.GONE);
            if (mEditText != null) {
                // append leaves the cursor after the text.
                binding.dialogEt.append(mEditText);
            }

            // Two buttons sit side by side in llBtn; a single one fills dialogBtn.
            boolean hasPositive = !StringUtils.isEmpty(mPositive);
            boolean hasNegative = !StringUtils.isEmpty(mNegative);
            // Example: positive "OK" with negative "" gives hasPositive true and hasNegative
            // false, so llBtn is gone and dialogBtn shows "OK". With both texts set, llBtn shows
            // and dialogBtn is gone. With neither, no button and no divider show.
            binding.llBtn.setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogBtn.setVisibility(hasPositive != hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogHorizontalDivierView.setVisibility(hasPositive || hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogBtn.setText(hasPositive ? mPositive : mNegative);
            binding.dialogPositiveBtn.setText(mPositive);
            binding.dialogNegativeBtn.setText(mNegative);
            // All three buttons share one handler, which tells them apart by view id.
            binding.dialogBtn.setOnClickListener(v -> onDialogClick(this, dialog, v));
            binding.dialogPositiveBtn.setOnClickListener(v -> onDialogClick(this, dialog, v));
            binding.dialogNegativeBtn.setOnClickListener(v -> onDialogClick(this, dialog, v));
            return dialog;
        }

        /**
         * A button click: the listener of that button gets its index, its text and the input
         * field's content ("" when empty or not shown), then the dialog closes.
         */
        public static void onDialogClick(Builder builder, JmDialog dialog, View view) {
            // Reads from builder.binding, the views built by the latest create call.
            String editText = builder.binding.dialogEt.getText().toString();
            int id = view.getId();
            // The single dialogBtn counts as negative only when no positive text was set, which
            // matches the text create put on it.
            boolean negative = id == R.id.dialog_negative_btn
                    || (id == R.id.dialog_btn && StringUtils.isEmpty(builder.mPositive));
            if (negative) {
                if (builder.mNegativeListener != null) {
                    builder.mNegativeListener.onClick(BUTTON_NEGATIVE, String.valueOf(builder.mNegative), editText);
                }
            } else if (builder.mPositiveListener != null) {
                builder.mPositiveListener.onClick(BUTTON_POSITIVE, String.valueOf(builder.mPositive), editText);
            }
            // Dismissal follows the listener call in every case, including a null listener, so a
            // listener can't keep the dialog open.
            dialog.dismiss();
        }

        public interface OnPositiveListener {
            void onClick(int which, String text, String editText);
        }

        public interface OnNegativeListener {
            void onClick(int which, String text, String editText);
        }
    }
}
