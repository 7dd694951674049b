/*
 * LinearLayout with a rounded background from RoundBackground; it has no pressed state, since a
 * layout isn't pressable.
 */
package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 描述 : 圆角背景的 LinearLayout，对话框的根布局常用
 */
public class JmRoundLinearLayout extends LinearLayout {
    public JmRoundLinearLayout(Context context) {
        this(context, null);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(RoundBackground.create(context, attrs, false));
    }
}
