/*
 * The icon reaches the view as ordinary text, so the typeface the view uses decides how it draws.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows an icon given as a string resource.
 */
public class FontIcon extends TextView {

    public FontIcon(Context context) {
        super(context);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnicode(int resId) {
        // Replaces any existing text with the resource string.
        setText(getContext().getString(resId));
    }
}
