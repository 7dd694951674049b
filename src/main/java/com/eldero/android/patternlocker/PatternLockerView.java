/*
 * Draws a 3×3 dot grid and turns one touch gesture into an ordered list of dot indices. Touch
 * events feed handleMove, which hit-tests against circles derived from cellSize and appends each
 * new dot once. onDraw paints the lines, the trailing segment to the finger and the dots, all from
 * that same list. After the finger lifts, the list stays frozen until the delayed clearAction
 * wipes it, unless a new touch or clearHitState cancels that action first.
 */
package com.eldero.android.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 手势图案锁：3×3 个圆点，手指按下后依次划过的点连成图案（点的序号 0~8，按行排列）。
 * 抬起手指时交给 OnPatternChangeListener.onComplete；调用方用 updateStatus 标出对错，
 * 图案停留 FREEZE_DURATION 毫秒后清除并回调 onClear。
 */
public class PatternLockerView extends View {

    private static final int SIZE = 3;
    /** 完成的图案停留多久后清除 */
    private static final long FREEZE_DURATION = 1000;
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_HIT = Color.parseColor("#2F7CF6");
    private static final int COLOR_ERROR = Color.parseColor("#F04B4B");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 已划过的点，按划过的先后 */
    private final List<Integer> hitIndexList = new ArrayList<>();
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending delayed
     * clear.
     */
    private final Runnable clearAction = this::clearHitState;
    private OnPatternChangeListener listener;
    private boolean isError;
    private float cellSize;
    /**
     * Finger position for the trailing line; -1 means no finger is down, and then that line is not
     * drawn.
     */
    private float touchX = -1;
    private float touchY = -1;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** 标出刚完成的图案是否有误（红色）；清除前一直保持 */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /** 清除已划过的点和对错状态，回调 onClear */
    public void clearHitState() {
        // Cancels a pending delayed clear so onClear is not reported a second time when this is
        // called directly.
        removeCallbacks(clearAction);
        hitIndexList.clear();
        isError = false;
        touchX = touchY = -1;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度决定边长，保持正方形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 900 with an AT_MOST height gives a height of 900 and a 900×900 view;
        // with a width of 0 and an exact height of 600 the minimum is 0, so the larger value, 600,
        // is used.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        int side = Math.min(width, height);
        if (side == 0) {
            side = Math.max(width, height);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellSize = Math.min(w, h) / (float) SIZE;
    }

    private float centerX(int index) {
        // Index modulo 3 is the column and index divided by 3 is the row, so with 300 px cells
        // index 5 is column 2, row 1, centred at (750, 450).
        return cellSize * (index % SIZE) + cellSize / 2;
    }

    private float centerY(int index) {
        return cellSize * (index / SIZE) + cellSize / 2;
    }

    /** 触点落在哪个点的圆内（半径为格子的 1/4）；不在任何点上时为 -1 */
    private int findHitIndex(float x, float y) {
        // Before the first layout cellSize is 0, so no dot can be hit.
        if (cellSize <= 0) {
            return -1;
        }
        float radius = cellSize / 4;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // Compares squared distances to avoid a square root. With 300 px cells the radius is
            // 75, so a touch at (200, 200) is 50 px from dot 0's centre (150, 150) on each axis,
            // 5000 ≤ 5625, and hits it.
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending clear of the previous pattern and starts from an
                // empty list without firing onClear.
                removeCallbacks(clearAction);
                hitIndexList.clear();
                isError = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                handleMove(event.getX(), event.getY());
                touchX = touchY = -1;
                invalidate();
                // A gesture that touched no dot reports nothing and schedules no clear.
                if (hitIndexList.isEmpty()) {
                    return true;
                }
                if (listener != null) {
                    // Listeners get copies, so keeping or changing the list cannot affect the
                    // view's own state.
                    listener.onComplete(this, new ArrayList<>(hitIndexList));
                }
                postDelayed(clearAction, FREEZE_DURATION);
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearHitState();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void handleMove(float x, float y) {
        touchX = x;
        touchY = y;
        int index = findHitIndex(x, y);
        // Each dot counts once, and dots between two hits are not filled in, so a swipe from 0 to
        // 2 skips 1 if the finger never enters its circle.
        if (index >= 0 && !hitIndexList.contains(index)) {
            hitIndexList.add(index);
            if (listener != null) {
                listener.onChange(this, new ArrayList<>(hitIndexList));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = isError ? COLOR_ERROR : COLOR_HIT;
        linePaint.setColor(color);
        for (int i = 1; i < hitIndexList.size(); i++) {
            int from = hitIndexList.get(i - 1);
            int to = hitIndexList.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // touchX is -1 after the finger lifts, so the frozen pattern shows no dangling segment.
        if (!hitIndexList.isEmpty() && touchX >= 0) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            boolean hit = hitIndexList.contains(i);
            dotPaint.setColor(hit ? color : COLOR_NORMAL);
            // Hit dots are drawn larger, with radius cellSize/6 instead of cellSize/8, which is 50
            // instead of 37.5 px for 300 px cells.
            canvas.drawCircle(centerX(i), centerY(i), cellSize / (hit ? 6 : 8), dotPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending clear so it cannot run after detach.
        removeCallbacks(clearAction);
        super.onDetachedFromWindow();
    }

    /**
     * 图案变化回调
     */
    public interface OnPatternChangeListener {
        void onStart(PatternLockerView view);

        void onChange(PatternLockerView view, List<Integer> hitIndexList);

        void onComplete(PatternLockerView view, List<Integer> hitIndexList);

        void onClear(PatternLockerView view);
    }
}
