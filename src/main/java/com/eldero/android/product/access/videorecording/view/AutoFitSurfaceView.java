/*
 * A SurfaceView that registers the given callback on its holder when built and measures itself
 * from its parent's size constraints alone.
 */
package com.eldero.android.product.access.videorecording.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressWarnings("ALL")
public class AutoFitSurfaceView extends SurfaceView {

    private final SurfaceHolder surfaceHolder;

    public AutoFitSurfaceView(Context context, SurfaceHolder.Callback callBack) {
        super(context);
        this.surfaceHolder = getHolder();
        surfaceHolder.addCallback(callBack);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the spec size for an exact spec, the smaller of spec size and minimum
        // for an at-most spec, and the minimum otherwise; for example, wrap_content under a 1080
        // px limit with minimum 0 measures 0.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
