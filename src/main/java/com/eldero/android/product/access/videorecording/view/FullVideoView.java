/*
 * A VideoView that sizes itself to the space its parent offers, so the video area is not shrunk to
 * the video's aspect ratio.
 */
package com.eldero.android.product.access.videorecording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 解决VideoView不能全屏的问题
 */
public class FullVideoView extends VideoView {
    public FullVideoView(Context context) {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize(0, spec) returns the spec size for exact and at-most specs and 0 when
        // unspecified, which replaces the aspect-fitted size just set by the superclass.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
