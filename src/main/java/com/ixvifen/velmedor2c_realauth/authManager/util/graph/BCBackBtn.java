/*
 * TextView made clickable in its constructor, so click listeners that pages attach respond to
 * taps; type is a public field that callers set.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The back button of the real-name pages; type tells the page what going back means (0: close it).
 */
public class BCBackBtn extends TextView {

    public int type;

    public BCBackBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
