/*
 * Adds nothing to FontIcon and has only the attribute constructor, so it is inflated from layout
 * XML.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon-font text view of a title bar (its icon and word are its text).
 */
public class FontIconTextView extends FontIcon {

    public FontIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
