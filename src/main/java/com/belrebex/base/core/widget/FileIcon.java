/*
 * A text view drawn as a file icon: centred white text on a background colour that can be changed
 * or switched off. mBgColor and mHaveBg are kept separately, so the chosen colour survives while
 * the background is off and comes back when it is turned on again.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The icon of a file in a list: a short text (e.g. the file's type) on a coloured square.
 */
public class FileIcon extends TextView {

    private int mBgColor = 0xFF3D8AF7;
    private boolean mHaveBg = true;

    public FileIcon(Context context) {
        this(context, null);
    }

    public FileIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(mBgColor);
    }

    public void setIcon(String icon) {
        setText(icon);
    }

    public void setIcon(int icon) {
        setText(icon);
    }

    public void setHaveBg(boolean haveBg) {
        mHaveBg = haveBg;
        // Colour 0 is fully transparent. It hides the background without losing mBgColor.
        setBackgroundColor(haveBg ? mBgColor : 0);
    }

    public void setBgColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it here.
        mBgColor = getResources().getColor(colorRes);
        // Reapplies through setHaveBg, so a new colour stays hidden while the background is
        // switched off.
        setHaveBg(mHaveBg);
    }

    public void setIconColor(int colorRes) {
        // This argument is also a resource id, resolved here to a colour.
        setTextColor(getResources().getColor(colorRes));
    }
}
