/*
 * Shows a bottom-anchored, full-width comment dialog with a text box, a remaining-character
 * counter for a 140-character limit, a cancel button and a submit button. Dialogs are made only
 * through Builder, which inflates the view binding, attaches a text watcher that rejects inserted
 * emoji by restoring the previous text, and wires the buttons. When the dialog is created,
 * onCreate places the window at the bottom, stretches it to the display width and asks for the
 * soft keyboard. Submit passes the current text to the listener set with setListener and does not
 * dismiss the dialog.
 */
package com.eldero.android.comment.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.eldero.android.comment.R;
import com.eldero.android.comment.databinding.JmCommentDialogBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.sobey.tmkit.dev.track2.ClickTracker;

public class JmCommentDialog extends Dialog {
    /**
     * Kept so onCreate can look up the input method service.
     */
    private final Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, and
            // ADJUST_RESIZE resizes the window when the keyboard shows so the bottom-anchored
            // content stays above it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // toggleSoftInput flips the keyboard's current state, so it shows the keyboard
                // only if the keyboard is hidden at this point.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            WindowManager m = window.getWindowManager();
            WindowManager.LayoutParams p = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            // Sets the window width to the display's pixel width so the sheet spans the screen
            // from edge to edge.
            p.width = dm.widthPixels;
            window.setAttributes(p);
        }
    }

    /**
     * Private, so instances come only from Builder.create, which uses this BottomSheet-themed
     * constructor.
     */
    private JmCommentDialog(Context context) {
        super(context, R.style.BottomSheet);
        this.mContext = context;
    }

    private JmCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public static class Builder {

        private final Context mContext;
        private JmCommentDialogBinding binding;
        private OnClickListener mListener;
        private String tmp;
        private boolean isEmoji = false;

        /**
         * The three callbacks share isEmoji and tmp. beforeTextChanged saves the text into tmp,
         * onTextChanged flags whether the change inserted emoji, and afterTextChanged restores the
         * saved text when the flag is set.
         */
        private final TextWatcher coontentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while isEmoji is set, so the setText(tmp) rollback, which re-enters this
                // watcher, does not overwrite the text being restored.
                if (!isEmoji) {
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means nothing was replaced, so the change is a pure insertion; only
                // then is the text from the insertion point to the end checked. Deletions and
                // replacements clear the flag.
                if (before == 0) {
                    CharSequence contentInput = s.subSequence(start, s.length());
                    isEmoji = StringUtils.containsEmoji(contentInput.toString());
                } else {
                    isEmoji = false;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (isEmoji) {
                    // setText re-enters this watcher. The replaced text is non-empty because it
                    // holds the inserted emoji, so the nested onTextChanged clears isEmoji and the
                    // nested afterTextChanged refreshes the counter for the restored text.
                    binding.commentEdit.setText(tmp);
                    binding.commentEdit.setSelection(tmp.length());
                    binding.commentEdit.invalidate();
                    ToastUtils.showShort("不支持表情输入");

                } else {
                    int mTextNum = s.length();
                    // The counter shows 140 minus the length, so 25 characters gives 115; above
                    // 140 characters the label is left unchanged.
                    if (mTextNum <= 140) {
                        binding.changeTextNum.setText("还可以输入" + (140 - mTextNum) + "字");
                        binding.changeTextNum.setTextColor(Color.BLACK);
                    }
                }
            }
        };

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Same as create(true), which makes the dialog cancelable.
         */
        public JmCommentDialog create() {
            return create(true);
        }

        public interface OnClickListener {
            void onSubmitClick(String comment);
        }

        public static void dismissDialog(JmCommentDialog dialog, View view) {
            // touches the click tracker before handling the click
            ClickTracker tracker = ClickTracker.INSTANCE;
            dialog.dismiss();
        }

        public static void submitComment(Builder builder, View view) {
            // touches the click tracker before handling the click
            ClickTracker tracker = ClickTracker.INSTANCE;
            // Without a listener the click does nothing. The text is passed as typed, including
            // when it is empty, with no length check.
            if (builder.mListener != null){
                builder.mListener.onSubmitClick(builder.binding.commentEdit.getText().toString());
            }
        }

        public Builder setListener(OnClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and replaces binding. The shared watcher and submitComment
         * read that field, so they act on the views of the most recently created dialog.
         */
        public JmCommentDialog create(boolean cancel) {
            JmCommentDialog dialog = new JmCommentDialog(mContext);
            binding = JmCommentDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancel);
            dialog.setContentView(binding.getRoot());

            // Focus goes to the comment box before the dialog shows, so the visible-keyboard soft
            // input mode set in onCreate applies to it.
            binding.commentEdit.requestFocus();
            binding.commentEdit.addTextChangedListener(coontentTextWatcher);

            binding.cancle.setOnClickListener(view -> dismissDialog(dialog, view));
            binding.submit.setOnClickListener(view -> submitComment(this, view));
            return dialog;
        }
    }
}
