/*
 * Draws the radio button as a colour dot with a white ring, taken from the image_color attribute
 * or set through setColor, and grows the dot when it is checked.
 */
package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.eldero.android.widget.R;

/**
 * 描述 : 颜色单选按钮
 * 画成一个色块圆点（颜色取自属性 image_color），选中时外圈白环放大。
 */
public class IMGColorRadio extends RadioButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMGColorRadio);
        color = a.getColor(R.styleable.IMGColorRadio_image_color, Color.WHITE);
        a.recycle();
        // Both drawables are removed so only the circles from onDraw appear; onDraw never calls
        // super, so no text is drawn.
        setButtonDrawable(null);
        setBackground(null);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Checked dots fill 90% of the half-side and unchecked ones 65%; the inner fill at 78%
        // leaves the white ring. Example: a 40px view gives radius 13 (fill 10.14) unchecked and
        // 18 (fill 14.04) checked.
        float radius = Math.min(cx, cy) * (isChecked() ? 0.9f : 0.65f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius * 0.78f, paint);
    }
}
