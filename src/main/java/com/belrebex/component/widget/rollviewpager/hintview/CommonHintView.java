/*
 * A LinearLayout subclass with no added behaviour; its only constructor takes attributes, so it is
 * built by layout inflation.
 */
package com.belrebex.component.widget.rollviewpager.hintview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of page dots under a pager.
 */
public class CommonHintView extends LinearLayout {

    public CommonHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
