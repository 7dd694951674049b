/*
 * Turns touch events on an ImageView into a display matrix built from two parts: baseMatrix fits
 * the drawable centered in the view, and suppMatrix holds what pinch, double-tap and drag change.
 * Every gesture edits suppMatrix and then calls applyMatrix, which shifts the image so a smaller
 * side stays centered and a larger side leaves no gap, then sets base followed by supp on the
 * view. update resets both matrices when the drawable or the view size changes. A drag releases
 * the parent's touch interception once the image reaches a side edge, so an enclosing pager can
 * take the gesture.
 */
package com.eldero.android.photobrowse.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 描述 : 看图的缩放手势：双指缩放、双击放大/还原、放大后拖动（拖到左右边缘时交还给翻页），
 * 单击时回调 OnPhotoTapListener（点在图上给出相对位置 0~1，点在图外回调 onOutsidePhotoTap）
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are relative to the fitted size because getScale reads only suppMatrix: 1 is fully
     * fitted, 2 is the double-tap level and 4 is the pinch limit.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    //图片适配控件（居中完整显示）的矩阵
    private final Matrix baseMatrix = new Matrix();
    //用户缩放、拖动的矩阵
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix reused for base followed by supp, both when measuring the shown image and
     * when applying it to the view.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused result of getDisplayRect, so a caller must read it before the next call overwrites
     * it.
     */
    private final RectF displayRect = new RectF();
    /**
     * Buffer for Matrix.getValues, so getScale allocates nothing per event.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        Context context = imageView.getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the new scale stays within 1..4; at scale 3.5 a pinch factor
                // of 1.5 is cut to 4/3.5 ≈ 1.143, landing exactly on 4.
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                // Scaling around the focus point keeps the spot between the fingers in place on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, scroll events from the two-finger motion are ignored, so the
                // image is not dragged and scaled at the same time.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distance values are the reverse of the finger's movement, so they are
                // negated to make the image follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF rect = getDisplayRect();
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (parent != null && rect != null) {
                    // A negative distanceX means the finger moves right. If the image's left edge
                    // is already at or inside the view's left, no more can be revealed, so the
                    // parent may intercept and page. Moving left works the same way against the
                    // right edge.
                    boolean atEdge = (distanceX < 0 && rect.left >= 0)
                            || (distanceX > 0 && rect.right <= PhotoViewAttacher.this.imageView.getWidth());
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between the two levels: below 2 it goes to 2, otherwise back to 1. At
                // scale 1 the factor is 2; at scale 3 it is 1/3.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning false when no listener is set leaves the tap unhandled.
                if (photoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // Maps the tap to a 0..1 position inside the shown image; with the image at
                // 0..1080 by 300..900, a tap at (540, 600) gives (0.5, 0.5).
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 图片或控件大小变了：还原缩放，重新居中完整显示
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Both matrices are reset so any zoom or pan is dropped. If the drawable or the view has
        // no usable size yet, the base stays identity and the drawable is drawn unscaled.
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and scales until one side fills the padded area, then
            // centers the other side.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        // Only the X scale is read; every scale applied to suppMatrix here uses the same factor
        // for both axes, so X equals Y.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        // Without a drawable of real size there is no rectangle, and callers then skip their edge
        // handling.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Maps the drawable's own bounds through base and then supp to find where it sits on
        // screen.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * 比控件小的一边居中，比控件大的一边不留空白
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float width = imageView.getWidth();
            float height = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= width) {
                // With a view 1080 wide and an image 800 wide whose left is at 100, dx = (1080 −
                // 800)/2 − 100 = 40, which moves the left to 140 so both gaps are 140.
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                // A wider image whose left edge has pulled away from the view's left is moved back
                // flush; the next branch does the same for the right edge.
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction goes into suppMatrix, so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Decided once per gesture at touch-down: when zoomed the image keeps the drag, and at
        // fitted scale the parent may intercept to page. onScroll can change this during the drag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // 放大时先由图片拖动，未放大时翻页
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // Both detectors see every event, and returning true keeps the rest of the stream coming
        // to this listener.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size calls update; a move without resizing keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
