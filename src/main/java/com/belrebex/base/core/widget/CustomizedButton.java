/*
 * A Button whose opacity follows its enabled state: fully opaque when enabled, half transparent
 * when disabled.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's submit button: drawn half transparent while it is disabled.
 */
public class CustomizedButton extends Button {

    public CustomizedButton(Context context) {
        this(context, null);
    }

    public CustomizedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matches the opacity to whatever enabled state the button has when construction finishes.
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super, so the opacity always follows the state that was actually set.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
