/*
 * A frame layout whose height is measured under the same constraint as its width.
 */
package com.eldero.android.widget.choose_image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 描述 : 高度等于宽度的 FrameLayout（图片网格的格子）
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing the width spec for the height means an exact 120 px column gives a 120 × 120
        // cell.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
