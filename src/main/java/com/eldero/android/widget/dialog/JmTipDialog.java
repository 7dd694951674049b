/*
 * Shows a small dark tip box without dimming the screen; the box may hold a white loading spinner,
 * a line of white text, or both. Builder stores the icon type and the text. create inflates the
 * layout and adds the views to contentWrap in code, spinner first so the text sits below it.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmTipDialogLayoutBinding;

/**
 * 描述 : 提示浮层：居中的深色小框，可带加载圈和一行提示文字
 */
public class JmTipDialog extends Dialog {

    private JmTipDialog(Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark box is the tip; the screen behind it is not dimmed.
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public static class Builder {
        /** No icon, only the tip word. */
        public static final int ICON_TYPE_NOTHING = 0;
        /** A spinning loading circle above the tip word. */
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(int iconType) {
            this.mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        public JmTipDialog create() {
            return create(true);
        }

        public JmTipDialog create(boolean cancelable) {
            JmTipDialog dialog = new JmTipDialog(mContext);
            JmTipDialogLayoutBinding binding = JmTipDialogLayoutBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            // Touching outside never closes the box, even when cancelable is true; in that case
            // the back key can still cancel it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(binding.getRoot());
            // Any icon type other than ICON_TYPE_LOADING adds no icon.
            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mContext);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
                // 32 dp in pixels; at density 2.75 that is 88 px.
                int size = dp(32);
                binding.contentWrap.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            }
            // With no tip word and no loading icon, nothing is added here and the box stays empty.
            if (!StringUtils.isEmpty(mTipWord)) {
                TextView textView = new TextView(mContext);
                textView.setText(mTipWord);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 12 dp gap is added only when a spinner sits above the text.
                if (mIconType == ICON_TYPE_LOADING) params.topMargin = dp(12);
                binding.contentWrap.addView(textView, params);
            }
            return dialog;
        }

        private int dp(int value) {
            // Converts dp to pixels by truncation: dp(12) at density 1.5 is 18, and dp(32) at
            // density 2.75 is 88.
            return (int) (value * mContext.getResources().getDisplayMetrics().density);
        }
    }
}
