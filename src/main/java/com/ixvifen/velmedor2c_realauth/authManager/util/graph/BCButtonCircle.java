/*
 * TextView drawn over a capsule background. It paints the fill itself in onDraw before the text,
 * choosing the colour from the enabled state.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The real-name pages' button: a rounded bar in the theme colour, grey while it is disabled.
 */
public class BCButtonCircle extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public BCButtonCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Invalidating makes onDraw run again, so the fill colour follows the new state at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(isEnabled() ? 0xFF3D8AF7 : 0xFFB8C7DD);
        mRect.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height makes the ends fully round, e.g. a 96px-tall button
        // gets 48px radii; drawing before super.onDraw keeps the text on top.
        canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, mPaint);
        super.onDraw(canvas);
    }
}
