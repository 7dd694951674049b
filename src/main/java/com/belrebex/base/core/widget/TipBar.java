/*
 * A TextView subclass with no behaviour of its own, used to show a short status note beside a
 * name.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A short status note next to a name (e.g. "未激活").
 */
public class TipBar extends TextView {

    public TipBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
