/*
 * A SwitchCompat subclass that adds nothing of its own. The two constructors serve creation from
 * code and from layout XML, and all switching behaviour comes from SwitchCompat.
 */
package com.belrebex.component.widget.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The on/off switch of the settings rows; setChecked and a tap both tell the
 * OnCheckedChangeListener.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
