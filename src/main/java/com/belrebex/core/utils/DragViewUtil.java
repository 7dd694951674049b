/*
 * Makes a view draggable inside a rectangle and slides it to the right screen edge. drag installs
 * a touch listener that moves the view with the finger, clamped to bounds kept in static fields,
 * and treats a short, nearly still touch as a click. The view's latest left, top, right and bottom
 * and the isDrag flag are also static, shared by the listener and both slide methods, so all
 * dragged views share one set of bounds and positions.
 */
package com.belrebex.core.utils;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.belrebex.base.core.Callback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.qoffice.YbApplication;

public class DragViewUtil {

    public static int left, top, right, bottom;

    public static boolean isDrag;

    private static int edgeLeft, edgeTop, edgeRight, edgeBottom;

    /**
     * Calling drag again for another view replaces the bounds used by every listener already
     * installed.
     */
    public static void drag(View view, Rect edge, Callback click) {
        clear();

        view.setOnTouchListener(new TouchListener(click));
        edgeLeft = edge.left;
        edgeTop = edge.top;
        edgeRight = edge.right;
        edgeBottom = edge.bottom;
    }

    public static void clear() {
        left = top = right = bottom = 0;
        isDrag = false;
    }

    public static void showHalfRight(View view) {
        if (view == null) {
            return;
        }

        left = view.getLeft();
        right = view.getRight();
        top = view.getTop();
        bottom = view.getBottom();

        int screenW = CommonUtils.getScreenWidth(YbApplication.getInstance());
        // The target leaves half the view past the right edge, e.g. a screen width of 1080 and a
        // view width of 200 give a left of 980.
        int firstX = screenW - view.getWidth() / 2;
        int endX = left;
        if (endX == firstX) {
            return;
        }
        // Animates left from its current value to the target over 300 ms, moving right with it and
        // keeping top and bottom.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(endX, firstX);
        valueAnimator.addUpdateListener(animation -> {
            left = (int) animation.getAnimatedValue();
            right = left + view.getWidth();
            view.layout(left, top, right, bottom);
        });
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    public static void showWholeRight(View view) {
        if (view == null) {
            return;
        }
        left = view.getLeft();
        right = view.getRight();
        top = view.getTop();
        bottom = view.getBottom();

        // The target keeps the whole view on screen with a 6 dp gap. If that gap is 18 px, a
        // screen of 1080 and a width of 200 give a left of 862.
        int screenW = CommonUtils.getScreenWidth(YbApplication.getInstance()) - CommonUtils.dp2px(6);
        int firstX = screenW - view.getWidth();
        int endX = left;
        if (endX == firstX) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(endX, firstX);
        valueAnimator.addUpdateListener(animation -> {
            left = (int) animation.getAnimatedValue();
            right = left + view.getWidth();
            view.layout(left, top, right, bottom);
        });
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    private static class TouchListener implements View.OnTouchListener {

        private Callback callback;

        private int downX;
        private int downY;

        private int lastX;
        private int lastY;

        private int dx, dy;

        private int clickDistance = 10;

        private long downTime;
        private long clickTime = 500;

        private TouchListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //需要处理的事件 1 手指点下了屏幕，开始触摸。
                    lastX = downX = (int) event.getRawX();
                    lastY = downY = (int) event.getRawY();
                    downTime = System.currentTimeMillis();

                    break;
                case MotionEvent.ACTION_MOVE:
                    //需要处理的事件 2 手指在屏幕上移动的事件
                    dx = (int) event.getRawX() - lastX;
                    dy = (int) event.getRawY() - lastY;

                    left = v.getLeft() + dx;
                    right = v.getRight() + dx;
                    top = v.getTop() + dy;
                    bottom = v.getBottom() + dy;

                    if (left < edgeLeft) { //左超出界限
                        left = edgeLeft;
                        right = left + v.getWidth();
                    }
                    // Right is checked after left, so a view wider than the bounds ends up flush
                    // with the right bound.
                    if (right > edgeRight) { //右超出界限
                        right = edgeRight;
                        left = right - v.getWidth();
                    }
                    if (top < edgeTop) {
                        top = edgeTop;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > edgeBottom) {
                        bottom = edgeBottom;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);

                    //多次滑动后本view的坐标会一直修改变化
                    //lastX/lastY只是上一次坐标 一定要在这里改变值
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    // isDrag stays true after the finger lifts; only clear resets it.
                    isDrag = true;

                    break;
                case MotionEvent.ACTION_UP:
                    // 需要处理的事件 3 手指离开屏幕的事件
                    if (Math.abs(event.getRawX() - downX) < clickDistance
                            && Math.abs(event.getRawY() - downY) < clickDistance
                            && (System.currentTimeMillis() - downTime) < clickTime) {
                        if (callback != null) {
                            callback.call();
                        }
                    }
                    break;
            }
            // Every event is consumed, so the view's own click listener never fires and clicks
            // arrive only through the callback.
            return true;
        }
    }

}
