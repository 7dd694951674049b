/*
 * Button that takes its rounded, press-coloured background from RoundBackground, read from its
 * layout attributes.
 */
package com.eldero.android.widget.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 描述 : 圆角背景的按钮，按下时变色
 */
@SuppressLint("AppCompatCustomView")
public class JmRoundButton extends Button {
    public JmRoundButton(Context context) {
        this(context, null);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(RoundBackground.create(context, attrs, true));
    }
}
