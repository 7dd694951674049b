/*
 * A LinearLayout with nothing added; its children and how it lays them out come from the layout
 * that declares it.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The input bar of a chat: the text field and its buttons are its children.
 */
public class SmileBar extends LinearLayout {

    public SmileBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
