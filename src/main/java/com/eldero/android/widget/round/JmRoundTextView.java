/*
 * TextView that takes its rounded, press-coloured background from RoundBackground, read from its
 * layout attributes.
 */
package com.eldero.android.widget.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描述 : 圆角背景的 TextView，按下时变色
 */
@SuppressLint("AppCompatCustomView")
public class JmRoundTextView extends TextView {
    public JmRoundTextView(Context context) {
        this(context, null);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(RoundBackground.create(context, attrs, true));
    }
}
