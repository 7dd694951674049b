/*
 * Builds a six-box code entry. The constructor inflates a layout holding the input field and a
 * container, caps the field's length, and adds one bordered TextView per digit. A single
 * TextWatcher is the only link between the field and the boxes: after every edit it copies each
 * character into its box and passes a full-length value to the listener. Focus, keyboard and
 * clearing all go through getEditText.
 */
package com.eldero.android.product.access.center.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.databinding.AccessLayoutVerifyCodeBinding;

/**
 * 描述：统一身份认证 6 位验证码输入控件
 * <p>
 * 透明的输入框叠在 6 个格子下面接收输入，每个格子显示一位；输满 6 位时回调 OnInputListener.onComplete
 */
public class AccessVerifyCodeEditText extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public AccessVerifyCodeEditText(Context context) {
        this(context, null);
    }

    public AccessVerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessVerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AccessLayoutVerifyCodeBinding binding = AccessLayoutVerifyCodeBinding.inflate(LayoutInflater.from(context), this, true);
        editText = binding.etInput;
        // The length filter keeps the field at most six characters long, so afterTextChanged
        // always has a box for every character.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Sizes are scaled by density by hand. At density 3 the corner radius is 12px, the stroke
        // 3px and each side margin 12px; Math.max keeps the stroke at least 1px on low-density
        // screens.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            view.setTextColor(Color.parseColor("#212121"));
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(4 * density);
            box.setStroke((int) Math.max(1, density), Color.parseColor("#A0A0A0"));
            view.setBackground(box);
            // Zero width with weight 1 splits the container width equally among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = params.rightMargin = (int) (4 * density);
            binding.llContainer.addView(view, params);
            codeViews[i] = view;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Each box shows the character at its index or empty text. For example, "1234"
                    // fills boxes 1–4 and blanks boxes 5–6, and deleting one digit from six clears
                    // only box 6.
                    codeViews[i].setText(i < value.length() ? String.valueOf(value.charAt(i)) : "");
                }
                // onComplete fires on every edit that leaves six characters, so replacing the text
                // with another six-character value calls it again; a listener set later is not
                // called for text already entered.
                if (value.length() == CODE_LENGTH && onInputListener != null) {
                    onInputListener.onComplete(value);
                }
            }
        });
    }

    /**
     * 接收输入的输入框（用于取焦点、弹键盘、清空）
     */
    public EditText getEditText() {
        return editText;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * 输入完成回调
     */
    public interface OnInputListener {

        /**
         * 输满 6 位
         *
         * @param value 验证码
         */
        void onComplete(String value);
    }

}
