/*
 * Shows a full-width comment input dialog anchored to the bottom of the screen, which opens with
 * the soft keyboard raised. The dialog constructors are private, so instances come only from the
 * nested Builder. Builder.create inflates the binding, adds a TextWatcher that undoes emoji input
 * and keeps a counter of the characters left out of 140, and sends the edit text to the listener
 * when the send view is tapped.
 */
package com.eldero.android.article.widget;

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

import androidx.annotation.NonNull;

import com.eldero.android.article.R;
import com.eldero.android.article.databinding.ArticleCommentDialogBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.sobey.tmkit.dev.track2.g_2;

/**
 * 文章评论弹窗
 */

public class ArticleCommentDialog extends Dialog {

    /**
     * Uses the BottomSheet theme unless a theme id is given.
     */
    private ArticleCommentDialog(@NonNull Context context) {
        super(context, R.style.BottomSheet);
        mContext = context;
    }

    private ArticleCommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Kept so onCreate can get the InputMethodManager.
     */
    private final Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //动画
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the edit field reach the input method.
            // SOFT_INPUT_ADJUST_RESIZE shrinks the window so the input row stays above the
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //强制弹出键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Sets the width from the display's pixel width, for example 1080 on a 1080-pixel-wide
            // screen, so the sheet spans the screen whatever width the theme gives.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }

    /**
     * create must run before any text changes, because the watcher and the send handler both use
     * binding, which only create assigns.
     */
    public static class Builder{

        private ArticleCommentDialogBinding binding;
        private final Context mContext;

        private OnClickListener mListener;
        /**
         * isEmoji and tmp are shared by the three watcher callbacks: before saves the text, on
         * decides whether emoji were inserted, and after acts on that decision.
         */
        private boolean isEmoji = false;
        private String tmp;
        private final TextWatcher coontentTextWatcher = new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Example: the text is "ab" and an emoji is typed. setText("ab") runs the watcher
                // again inside this pass. That inner pass replaces text, so before is not 0 and it
                // clears isEmoji and sets the counter to 138. The cursor then moves to the end of
                // "ab" and the toast shows.
                if (isEmoji){
                    binding.commentEdit.setText(tmp);
                    binding.commentEdit.setSelection(tmp.length());
                    binding.commentEdit.invalidate();
                    ToastUtils.showShort("不支持表情输入");
                }else{
                    int number = s.length();
                    // Above 140 the counter is not touched, so it keeps its last value. At 100
                    // characters it reads 40 left.
                    if (number <= 140){
                        binding.changeTextNum.setText("还可以输入" + (140 - number) + "字");
                        binding.changeTextNum.setTextColor(Color.BLACK);
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isEmoji) {
                    // The snapshot is skipped while isEmoji is set, so the inner pass started by
                    // the undo cannot overwrite the text being restored.
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only pure insertions are checked. The check covers everything from the insertion
                // point to the end, so text after the cursor is tested too. Replacements and
                // deletions clear the flag.
                if (before == 0) {
                    CharSequence temp = s.subSequence(start, s.length());
                    if (StringUtils.containsEmoji(temp.toString())) {
                        isEmoji = true;
                        return;
                    }
                    isEmoji = false;
                } else {
                    isEmoji = false;
                }
            }
        };


        @SuppressLint("NonConstantResourceId")
        private void onSendClick(View v) {
            // Sends the raw text, which may be empty; create does no checking of its own.
            if (mListener != null) mListener.onSubmitClick(binding.commentEdit.getText().toString());
        }


        public Builder(Context mContext) {
            this.mContext = mContext;
        }



        public Builder setListener(OnClickListener mListener) {
            this.mListener = mListener;
            return this;
        }

        public ArticleCommentDialog create() {
            return create(true);
        }

        public ArticleCommentDialog create(boolean isCancelable) {
            // Each call makes a new dialog and replaces binding, so a watcher shared across calls
            // always works on the latest dialog's views.
            ArticleCommentDialog dialog = new ArticleCommentDialog(mContext);
            binding = ArticleCommentDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(isCancelable);
            dialog.setContentView(binding.getRoot());

            // Focus is requested first, so the keyboard opened in onCreate goes to this field.
            binding.commentEdit.requestFocus();
            binding.commentEdit.addTextChangedListener(coontentTextWatcher);
            binding.txtSend.setOnClickListener(v -> {
                // touches the click tracker before handling the click
                g_2 tracker = g_2.n;
                onSendClick(v);
            });

            return dialog;
        }

        public interface OnClickListener {
            void onSubmitClick(String content);
        }
    }

}
