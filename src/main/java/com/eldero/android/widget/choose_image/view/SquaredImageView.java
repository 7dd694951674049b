/*
 * An image view that measures normally and then forces its height to equal its measured width.
 */
package com.eldero.android.widget.choose_image.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 描述 : 高度等于宽度的 ImageView
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is overridden at the end: a view first measured at 200 × 150 becomes 200
        // × 200.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
