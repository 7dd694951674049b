/*
 * Sizes the camera preview container from its given width and a ratio set by the caller, and
 * forwards a finished tap to the CameraPreviewManager it was handed. Neither input is required.
 * Until setAspectRatio gets a positive value, it measures like a plain FrameLayout, and until
 * setCameraManager is called, taps do nothing.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrebex.qoffice.biz.camera.CameraPreviewManager;

/**
 * The camera preview's frame: as wide as it is given, and as high as the preview's aspect
 * (height over width) makes it; a tap asks the camera to focus.
 */
public class AspectFrameLayout extends FrameLayout {

    private double mAspectRatio;
    private CameraPreviewManager mCameraManager;

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraPreviewManager cameraManager) {
        mCameraManager = cameraManager;
    }

    public void setAspectRatio(double aspectRatio) {
        // Skips requestLayout when the ratio is unchanged, so repeated calls cause no relayout.
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 with ratio 1.5 forces a height of exactly 1620,
            // whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mAspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mCameraManager != null) {
            mCameraManager.autoFocus();
            performClick();
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the later ACTION_UP
        // coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
