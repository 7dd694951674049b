/*
 * Draws a row of round dots. initView makes one plain View per page, and setCurrent paints the
 * chosen index in one colour and every other dot in the second colour.
 */
package com.belrebex.qoffice.biz.guide.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots under the guide pager; the current page's dot is filled in the brand colour.
 */
public class GuideHintView extends LinearLayout {

    private static final int COLOR_CURRENT = 0xFF3D8AF7;
    private static final int COLOR_OTHER = 0xFFD8D8D8;

    public GuideHintView(Context context) {
        super(context);
    }

    public GuideHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes length dots; gravity 0 puts them at the start, 1 in the centre, 2 at the end.
     */
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // Any gravity other than 0 or 2 centres the row, and the dots are always centred
        // vertically.
        setGravity((gravity == 0 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        // Dots are 8 dp square. At density 2.0 that is 16 px with an 8 px margin on each side, so
        // each dot takes 32 px of width.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // initView always starts on the first dot; with length 0 there are no children and nothing
        // is painted.
        setCurrent(0);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new oval is made for each dot on every call. An index outside 0 to count-1 leaves
            // every dot in the non-current colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? COLOR_CURRENT : COLOR_OTHER);
            getChildAt(i).setBackground(dot);
        }
    }
}
