/*
 * A round record button that turns a press-and-hold into start and finish events and draws its own
 * progress ring. A press schedules downClick after 200 ms, which sets startRecord and reports
 * onRecordStart; releasing earlier cancels it. Once startRecord() switches mode to recording,
 * mRunnable counts whole seconds toward maxTime and mInvalidateRunnable advances mProgress every
 * 50 ms for the ring. A finish is reported either when the seconds reach maxTime or on release
 * while startRecord is set, and stopRecord() returns the drawing to the idle circle and halts both
 * timers.
 */
package com.eldero.android.product.access.videorecording.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.access.videorecording.CommonUtils;

/**
 * 录制视频的button
 */
public class VideoRecorderBtn extends View {
    private int mode; // 录制的模式：0为初始状态，1为录制中

    /**
     * Recording limit in seconds; init lowers it to 10 when CommonUtils.useNewVideo() is true, and
     * setMaxTime can override it afterwards.
     */
    private int maxTime = 11;

    private Paint mCirclePaint; // 长按的共用画笔
    private Paint mRingPaint; // 圆环画笔
    private int mProgress;   // 当前进度
    /**
     * Side length of the square drawn while recording; round is both its corner radius and the
     * ring's inset from the view edge.
     */
    private int roundSize;

    private int round;
    private RectF ovalRectF;
    private int redColor;
    private int whiteColor;

    private Handler mHandler = new Handler();
    VideoRecorderListener mListener;
    private int mDuration;
    private RectF oval = new RectF();

    /**
     * True from the delayed start until release or timeout; it decides whether ACTION_UP reports a
     * finish, so clearing it on timeout prevents a second onRecordFinish.
     */
    private boolean startRecord = false;

    /**
     * The 200 ms delay means a tap released sooner is removed at ACTION_UP and never reports a
     * start.
     */
    private Runnable downClick = new Runnable() {
        @Override
        public void run() {
            startRecord = true;
            if (mListener != null) {
                mListener.onRecordStart();
            }
        }
    };

    private final Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mDuration++;
            // With maxTime 11 the eleventh tick, about 11 s after startRecord(), reports the
            // finish and stops rescheduling.
            if (mDuration >= maxTime) {
                startRecord = false;
                if (mListener != null) {
                    mListener.onRecordFinish();
                }
            } else {
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };

    /**
     * Twenty ticks per second match maxTime * 20 in onDraw; this keeps rescheduling until removed,
     * and onDraw simply stops drawing the ring once mProgress passes that limit.
     */
    private final Runnable mInvalidateRunnable = new Runnable() {

        @Override
        public void run() {
            mProgress++;
            invalidate();
            mHandler.postDelayed(mInvalidateRunnable, 50);
        }
    };

    public VideoRecorderBtn(Context context) {
        this(context, null);
    }

    public VideoRecorderBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (CommonUtils.useNewVideo()) {
            maxTime = 10;
        }
        Resources resources = getContext().getResources();
        redColor = resources.getColor(R.color.c_caution);
        whiteColor = resources.getColor(R.color.c_white);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(redColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(whiteColor);
        mRingPaint.setStrokeCap(Paint.Cap.SQUARE);
        mRingPaint.setStyle(Paint.Style.STROKE);

        roundSize = CommonUtils.dip2px(getContext(),32);
        round = CommonUtils.dip2px(getContext(),4);

        int strokeWidth = CommonUtils.dip2px(getContext(),4);
        mRingPaint.setStrokeWidth(strokeWidth);

        setOnLongClickListener(view -> false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        if (mode == 0) { // 初始状态
            int size = CommonUtils.dip2px(getContext(),59);
            // size >> 1 is the radius of the 59 dp filled circle; the white ring is stroked 6 dp
            // outside it.
            canvas.drawCircle(centerX, centerY, size >> 1, mCirclePaint);
            int width2 = CommonUtils.dip2px(getContext(),6);
            mRingPaint.setColor(whiteColor);
            canvas.drawCircle(centerX, centerY, (size >> 1) + width2, mRingPaint);
        } else {
            // 录制中：中间绘制圆角矩形
            canvas.drawRoundRect(ovalRectF, round, round, mCirclePaint);

            int max = maxTime * 20;
            if (mProgress > 0 && mProgress <= max) { // 处理进度条
                // The ring radius is half the width minus round, leaving room for the stroke; with
                // centerX 100 and round 12 the oval spans 12 to 188.
                int value = centerX - round;
                oval.left = centerX - value;
                oval.top = centerY - value;
                oval.right = centerX - value + 2 * value;
                oval.bottom = centerY - value + 2 * value;

                // With maxTime 10, max is 200; mProgress 50 gives 90°, so red covers the top
                // quarter clockwise and white the remaining 270°.
                int angle = (int) (mProgress / (float) max * 360);
                mRingPaint.setColor(whiteColor);
                canvas.drawArc(oval, angle - 90, 360 - angle,
                        false, mRingPaint); // 绘制白色圆弧
                mRingPaint.setColor(redColor);
                canvas.drawArc(oval, -90, angle, false, mRingPaint); // 绘制进度圆弧
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();

        int left = (width - roundSize) / 2;
        int top = (height - roundSize) / 2;
        ovalRectF = new RectF(left, top, left + roundSize, top + roundSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Counters reset on every press so a new hold starts from zero.
                mDuration = 0;
                mProgress = 0;
                startRecord = false;
                // Posted on the view rather than mHandler, matching the view's removeCallbacks on
                // release.
                postDelayed(downClick, 200);
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(downClick);
                mHandler.removeCallbacks(mRunnable);
                mHandler.removeCallbacks(mInvalidateRunnable);
                if (startRecord) {// 已经开始录制
                    startRecord = false;
                    if (mListener != null) {
                        mListener.onRecordFinish();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(VideoRecorderListener listener) {
        mListener = listener;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * Starts both timers; the listener is expected to call this once recording has really begun.
     */
    public void startRecord() {
        mode = 1;
        invalidate();
        mHandler.postDelayed(mInvalidateRunnable, 50);
        mHandler.postDelayed(mRunnable, 1000);
    }

    public void stopRecord() {
        // mProgress is left as is, since the idle drawing does not use it and the next press
        // resets it.
        mode = 0;
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mInvalidateRunnable);
        invalidate();
    }

    public interface VideoRecorderListener {
        void onRecordStart();

        void onRecordFinish();
    }
}
