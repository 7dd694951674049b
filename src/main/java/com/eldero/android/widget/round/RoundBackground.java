/*
 * Builds the rounded background for the Jm round views from their JmRoundView attributes. Missing
 * attributes fall back to an 8dp radius, the jmw_bg and jmw_pressed colours, and no stroke.
 * Pressable views get a state list that swaps in the pressed colour.
 */
package com.eldero.android.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.eldero.android.widget.R;

/**
 * 描述 : 圆角控件共用的背景：属性 jmw_radius / jmw_bgColor / jmw_pressedColor / jmw_strokeColor / jmw_strokeWidth，
 * 默认白底、8dp 圆角；可点的控件按下时换成 jmw_pressedColor
 */
final class RoundBackground {
    private RoundBackground() {
    }

    static Drawable create(Context context, AttributeSet attrs, boolean pressable) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundView);
        float radius = a.getDimension(R.styleable.JmRoundView_jmw_radius,
                8 * context.getResources().getDisplayMetrics().density);
        int bgColor = a.getColor(R.styleable.JmRoundView_jmw_bgColor, ContextCompat.getColor(context, R.color.jmw_bg));
        int pressedColor = a.getColor(R.styleable.JmRoundView_jmw_pressedColor,
                ContextCompat.getColor(context, R.color.jmw_pressed));
        int strokeColor = a.getColor(R.styleable.JmRoundView_jmw_strokeColor, Color.TRANSPARENT);
        // A width of 0 means no border is drawn, even if a stroke colour is set.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.JmRoundView_jmw_strokeWidth, 0);
        a.recycle();
        Drawable normal = shape(bgColor, radius, strokeWidth, strokeColor);
        if (!pressable) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added before the empty catch-all set, because a state list
        // uses the first entry that matches.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, radius, strokeWidth, strokeColor));
        states.addState(new int[0], normal);
        return states;
    }

    /**
     * Each call returns a new GradientDrawable, so the pressed and normal states never share one.
     */
    private static Drawable shape(int color, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
