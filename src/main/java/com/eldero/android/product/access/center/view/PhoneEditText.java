/*
 * Reformats digit-only input in place after every edit. The watcher strips spaces, reinserts them
 * through format when there are at most 11 digits, and writes the result back only if it differs.
 * The formatting flag stops that write-back from re-entering the watcher.
 */
package com.eldero.android.product.access.center.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 描述：统一身份认证 手机号输入框
 * <p>
 * 不超过 11 位的纯数字按 3-4-4 分段显示（138 0013 8000）；也可输入账号，此时不分段。getPhoneText 取去掉空格的内容
 */
public class PhoneEditText extends AppCompatEditText {

    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String raw = s.toString().replace(" ", "");
                // Text containing any non-digit, such as an account name, is left exactly as
                // typed, spaces included.
                if (!raw.matches("\\d+")) {
                    return;
                }
                // Above 11 digits the spaces are removed instead: "138 0013 80001" becomes
                // "138001380001".
                String formatted = raw.length() <= 11 ? format(raw) : raw;
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder(digits);
        // The later space goes in first so index 3 still points into the unshifted digits:
        // "13800138000" becomes "1380013 8000", then "138 0013 8000", and five digits "13800"
        // become "138 00".
        if (sb.length() > 7) {
            sb.insert(7, ' ');
        }
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        return sb.toString();
    }

    /**
     * 输入的手机号（账号），去掉分段空格和首尾空白
     */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "").trim();
    }

}
