/*
 * An EditText subclass that adds no behaviour. The three constructors let it be created in code
 * and inflated from XML, with or without a default style.
 */
package com.eldero.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 描述 : 对话框里的输入框
 */
@SuppressLint("AppCompatCustomView")
public class JmEditText extends EditText {
    public JmEditText(Context context) {
        super(context);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
