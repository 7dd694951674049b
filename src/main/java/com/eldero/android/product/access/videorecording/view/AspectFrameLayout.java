/*
 * FrameLayout that forces its measured size to a set width-to-height ratio. setAspectRatio stores
 * the ratio and requests layout only when it changes. onMeasure then shrinks one side of the
 * available space, minus padding, and measures children with exact specs.
 */
package com.eldero.android.product.access.videorecording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 描述 : 按给定宽高比（宽 / 高）测量自己的 FrameLayout：在可用空间内取最大的、符合比例的大小，用来放相机预览
 */
public class AspectFrameLayout extends FrameLayout {

    /**
     * -1 means no ratio, so onMeasure passes the parent's specs through unchanged.
     */
    private double targetAspect = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 宽 / 高，例如竖屏显示 1280x720 的预览时为 720 / 1280；不大于 0 时不限制比例
     */
    public void setAspectRatio(double aspectRatio) {
        if (targetAspect != aspectRatio) {
            targetAspect = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspect > 0) {
            int horizPadding = getPaddingLeft() + getPaddingRight();
            int vertPadding = getPaddingTop() + getPaddingBottom();
            int width = MeasureSpec.getSize(widthMeasureSpec) - horizPadding;
            int height = MeasureSpec.getSize(heightMeasureSpec) - vertPadding;
            // With no height to work from, the height is derived from the width alone.
            if (width > 0 && height <= 0) {
                height = (int) (width / targetAspect);
            } else if (width > 0) {
                double viewAspect = (double) width / height;
                // Example: 1000x1000 available with a target of 0.5625 gives a viewAspect of 1 and
                // a diff of -0.4375. The width shrinks to 562 while the height stays 1000.
                double aspectDiff = targetAspect / viewAspect - 1;
                // 比例相差 1% 以内不调整
                if (aspectDiff > 0.01) {
                    height = (int) (width / targetAspect);
                } else if (aspectDiff < -0.01) {
                    width = (int) (height * targetAspect);
                }
            }
            // If the available width is zero or less, the original specs are kept.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + horizPadding, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + vertPadding, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
