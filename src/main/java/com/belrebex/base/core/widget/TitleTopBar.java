/*
 * A frame layout holding one centred title text; any other children declared in the screen's
 * layout sit alongside it in the frame. The title view is created in the constructor, so setTitle
 * can be called right after inflation.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar of a screen with its title centred (the screen's layout puts its own back view on it).
 */
public class TitleTopBar extends FrameLayout {

    private final TextView mTitle;

    public TitleTopBar(Context context) {
        this(context, null);
    }

    public TitleTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(0xFF333333);
        mTitle.setGravity(Gravity.CENTER);
        // Wrap width with centre gravity keeps the title in the middle of the whole bar, whatever
        // views sit at its edges.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
