/*
 * A vertical, centred LinearLayout built in code, with three children added in this order: an
 * image, a grey 15sp title and a button. The children stay blank until callers fill them through
 * the setters, and the button gets no label or click handler here.
 */
package com.belrebex.base.core.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it is empty: a picture, a title and a main button, centred.
 */
public class StandardEmptyView extends LinearLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final Button mMainButton;

    public StandardEmptyView(Context context) {
        this(context, null);
    }

    public StandardEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Fills its parent by default. A parent that adds this view with its own layout params
        // replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImage = new ImageView(context);
        addView(mImage);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFF999999);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTitle);
        mMainButton = new Button(context);
        addView(mMainButton);
    }

    public void setImageRes(int resId) {
        mImage.setImageResource(resId);
    }

    public void setTitle(int resId) {
        // Takes a string resource id, not text.
        mTitle.setText(resId);
    }

    public void setMainButtonVisibility(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE. GONE also removes the button's space from the
        // centred column.
        mMainButton.setVisibility(visibility);
    }
}
