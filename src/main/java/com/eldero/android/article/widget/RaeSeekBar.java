/*
 * Seek bar with six discrete positions: the constructor sets max to 5, so progress runs 0 to 5.
 * onDraw paints one dot per position across the padded track before the normal bar is drawn.
 */
package com.eldero.android.article.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 描述 : 字号档位条：6 档（0 小 ~ 5 特大），每档画一个刻度点
 */
public class RaeSeekBar extends AppCompatSeekBar {

    private static final int STEPS = 6;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RaeSeekBar(Context context) {
        this(context, null);
    }

    public RaeSeekBar(Context context, AttributeSet attrs) {
        // Passes the appcompat seekBarStyle attribute so the bar keeps the default seek bar look.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public RaeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(STEPS - 1);
        tickPaint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float y = getHeight() / 2f;
        float radius = getResources().getDisplayMetrics().density * 3;
        for (int i = 0; i < STEPS; i++) {
            // Dots are spaced evenly over the content width: with left padding 20 and width 500, i
            // = 0..5 gives x = 20, 120, 220, 320, 420, 520; the radius is 3dp, so 6px at density
            // 2.
            canvas.drawCircle(left + width * i / (float) (STEPS - 1), y, radius, tickPaint);
        }
        // Called after the dots so the track and thumb paint over them.
        super.onDraw(canvas);
    }
}
