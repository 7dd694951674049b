/*
 * A draggable ImageView that springs to the nearer side of its parent on release and keeps side
 * and peek flags, but never loads an image itself. curX marks the side (0 for left, mRootWidth for
 * right). Building the view or dropping it starts a static five-second timer whose finish sets the
 * peek flags and clears isStand. The RxBus event "toPeep" does the same at once and "toStand"
 * restarts the timer. The subscriptions are created only while unset and are cleared on detach, so
 * each attach has at most one of each.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ScreenUtils;

import io.reactivex.disposables.Disposable;

/**
 * @Description: AttachSideKeFuButton
 */

@SuppressLint("AppCompatCustomView")
public class AttachSideKeFuButton extends ImageView {

    /**
     * Side marker, not a pixel position. It starts equal to the starting mRootWidth, so the view
     * counts as on the right until a DOWN re-reads the parent width.
     */
    private float curX = ScreenUtils.getScreenWidth() ;
    private float mLastRawX;
    private float mLastRawY;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * Set once MOVE passes the 2 px threshold; decides whether UP snaps to a side.
     */
    private boolean isDrug = false;
    /**
     * Parent bounds in raw screen terms, re-read on each DOWN.
     */
    private int mRootWidth = ScreenUtils.getScreenWidth();
    private int mRootHeight = 0;
    private int mRootTopY = 0;
    private boolean isLeftPeep = false;
    private boolean isRightPeep = false;
    /**
     * Static, so all instances share one timer, and isStand is shared too.
     */
    private static CountDownTimer countDownTimer;
    public static boolean isStand = true;
    private Context context;
    private Disposable peepDisposable;
    private Disposable standDisposable;

    public AttachSideKeFuButton(Context context) {
        this(context, null);
    }

    public AttachSideKeFuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs from the constructor; the Activity cast in isDestroy means the context must be an
     * Activity.
     */
    public AttachSideKeFuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            curX = mRootWidth;
        }
        isStand = true ;
        isDestroy((Activity) context);
        startCoutDown() ;
        initRxBus() ;
    }

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // The null checks stop a second subscription when onAttachedToWindow follows the
        // subscriptions made in the constructor.
        if (peepDisposable == null) {
            peepDisposable = RxBus.getInstace().toObservable("toPeep").subscribe(this::onPeepEvent) ;
        }
        if (standDisposable == null) {
            standDisposable = RxBus.getInstace().toObservable("toStand").subscribe(this::onStandEvent) ;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRxBus() ;
    }

    /**
     * Disposing and nulling both subscriptions lets the next attach subscribe again.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (peepDisposable != null) {
            peepDisposable.dispose();
            peepDisposable = null;
        }
        if (standDisposable != null) {
            standDisposable.dispose();
            standDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 判断是否Activity是否已经销毁，主要用于图片加载的
     */
    public  static boolean isDestroy(Activity activity) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true ;
        }else {
            return false ;
        }
    }

    /**
     * Stops the shared timer so its finish cannot set the flags again, then updates the flags;
     * exceptions are only printed.
     */
    public void onPeepEvent(RxEventMsg rxEventMsg) throws Exception {
        stopCoutDown() ;
        try {
            showPeepView() ;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Restarts the five-second timer after the stand step, so the peek flags are set again when it
     * finishes.
     */
    private void onStandEvent(RxEventMsg rxEventMsg) throws Exception {
        try {
            showStandView() ;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        startCoutDown() ;
    }

    private void setBackground(float rawY) {
    }

    /**
     * Returns early when that side is already peeking and not standing; otherwise the flags move
     * to the current side and isStand is cleared.
     */
    private void showPeepView(){
        if(!isDestroy((Activity) context)) {
            if (curX == 0) {
                if (isLeftPeep && !isStand) {
                    return;
                }
                isLeftPeep = true;
                isRightPeep = false;
            } else if (curX == mRootWidth) {
                if (isRightPeep && !isStand) {
                    return;
                }
                isLeftPeep = false;
                isRightPeep = true;
            }
            isStand = false ;
        }
    }

    private void showStandView(){
    }

    /**
     * Cancels any earlier timer first, so only the newest five-second countdown can finish.
     */
    private void startCoutDown() {
        if (countDownTimer != null){
            countDownTimer.cancel() ;
        }
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // If curX matches neither side, the side flags stay as they were but isStand is
                // still cleared.
                if (!isDestroy((Activity) context)) {
                    if (curX == 0) {
                        isLeftPeep = true;
                        isRightPeep = false;
                    } else if (curX == mRootWidth) {
                        isLeftPeep = false;
                        isRightPeep = true;
                    }
                    isStand = false ;
                }
            }
        };
        countDownTimer.start() ;
    }

    /**
     * Returning true keeps MOVE and UP arriving after a DOWN that onTouchEvent does not consume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float eventRawX = event.getRawX();
        float eventRawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopCoutDown() ;
                isDrug = false;
                mLastRawX = eventRawX;
                mLastRawY = eventRawY;
                mDownRawX = eventRawX;
                mDownRawY = eventRawY;
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    int[] location = new int[2];
                    parent.getLocationInWindow(location);
                    mRootHeight = parent.getMeasuredHeight();
                    mRootWidth = parent.getMeasuredWidth();
                    mRootTopY = location[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignored points leave the last point unchanged, so the next point inside applies
                // the whole jump.
                if (eventRawX < 0 || eventRawX > mRootWidth || eventRawY < mRootTopY || eventRawY > (mRootTopY + mRootHeight)) {
                    break;
                }
                float dx = eventRawX - mLastRawX;
                float dy = eventRawY - mLastRawY;
                double v = Math.hypot(eventRawX - mDownRawX, eventRawY - mDownRawY);
                if (!isDrug) {
                    // Movement of 2 px or more from the DOWN point marks a drag until the next
                    // DOWN; dx=1, dy=1 gives 1.41, which is not a drag.
                    isDrug = !(v < 2);
                }
                float translationX = getX() + dx;
                float translationY = getY() + dy;
                // The view's left and top are clamped to between 0 and the parent size minus the
                // view size.
                float rightEdge = mRootWidth - getWidth();
                float bottomEdge = mRootHeight - getHeight();
                if (translationX < 0) {
                    translationX = 0;
                } else if (translationX > rightEdge) {
                    translationX = rightEdge;
                }
                if (translationY < 0) {
                    translationY = 0;
                } else if (translationY > bottomEdge) {
                    translationY = bottomEdge;
                }
                setX(translationX);
                setY(translationY);
                mLastRawX = eventRawX;
                mLastRawY = eventRawY;
                setBackground(eventRawX) ;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrug) {
                    // Example: mRootWidth 1080 gives a split at 540; a last X of 540 or less snaps
                    // left and sets curX to 0.
                    if (mLastRawX <= (mRootWidth / 2)) {
                        animate()
                                .setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .x(0)
                                .start();
                        curX = 0 ;
                    } else {
                        animate()
                                .setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .x(mRootWidth - getWidth())
                                .start();
                        curX = mRootWidth ;
                    }
                    isStand = true ;
                    startCoutDown() ;
                    setBackground(mLastRawX) ;
                }
                break;
        }
        // A drag consumes the event; a tap goes to the default handling.
        return isDrug || super.onTouchEvent(event);
    }

    public void stopCoutDown() {
        if (countDownTimer == null){
            return;
        }
        countDownTimer.cancel() ;
        countDownTimer = null;
    }

}
