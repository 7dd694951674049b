/*
 * Adds nothing to FontIcon and is built only from layout XML through its attribute constructor.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A small tappable icon-font glyph (e.g. a close mark).
 */
public class FontIconWidget extends FontIcon {

    public FontIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
