/*
 * Watches touches in a FrameLayout overlay to find every visible view under the point where a
 * finger goes down, and reports them for click tracking. On ACTION_DOWN, onTouchEvent refills a
 * shared list by walking the whole view tree from the root with getTargetView, which uses
 * isContainView for hit testing. The touch is then passed on to FrameLayout's own handling.
 */
package com.eldero.android.jmuba;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAppClickOverlayLayout extends FrameLayout {

    public SensorsDataAppClickOverlayLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * Reused across touches and cleared on each ACTION_DOWN; filled in pre-order, so a parent
     * comes before its children.
     */
    private final List<View> views = new ArrayList<View>();

    /**
     * Skips hidden views and their subtrees. It descends into shown groups even when they miss the
     * point, and into overlay instances too, which are never added themselves.
     */
    private void getTargetView(ViewGroup container, MotionEvent event) {
        if (null == container) {
            return;
        }
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (child.isShown()) {
                if (isContainView(child, event)) {
                    if (!(child instanceof SensorsDataAppClickOverlayLayout)) {
                        views.add(child);
                    }
                }
                if (child instanceof ViewGroup) {
                    getTargetView((ViewGroup) child, event);
                }
            }
        }
    }

    /**
     * Compares the raw screen coordinates with the view's visible rectangle in global coordinates,
     * truncating the floats to int.
     */
    private boolean isContainView(View view, MotionEvent event) {
        double rawX = event.getRawX();
        double rawY = event.getRawY();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (rect.contains((int) rawX, (int) rawY)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event != null) {
                Log.i("event", event.getAction() + "");
                // Masking removes the pointer index bits; a second finger gives
                // ACTION_POINTER_DOWN, not ACTION_DOWN, so only the first finger is tracked.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (MotionEvent.ACTION_DOWN == action) {
                    views.clear();
                    getTargetView((ViewGroup) getRootView(), event);
                    if (views != null && views.size() > 0) {
                        SensorsDataPrivate.trackViewOnClick(views, event.getRawX(), event.getRawY());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tracking errors are printed and ignored, so the event still reaches FrameLayout's
        // handling.
        return super.onTouchEvent(event);
    }

    public SensorsDataAppClickOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SensorsDataAppClickOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
