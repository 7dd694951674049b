/*
 * An ImageView that plays a GIF, can be dragged inside its parent and, when released, springs to
 * the nearer side, swapping between two GIFs for each side. curX marks the side (0 for left,
 * mRootWidth for right) and decides which image the side-dependent code loads. Building the view,
 * or dropping it, starts a five-second timer whose finish swaps the image and clears isStand. The
 * RxBus events "toPeep" and "toStand" force that swap at once, or undo it and restart the timer.
 * The timer and isStand are static, so every instance shares them.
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

import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ScreenUtils;

/**
 * @Description: AttachSideButton
 */

@SuppressLint("AppCompatCustomView")
public class AttachSideButton extends ImageView {

    /**
     * Side marker, not a pixel position. It starts at the screen width, which equals the starting
     * mRootWidth, so the view counts as on the right. A DOWN re-reads mRootWidth from the parent,
     * so curX may match neither side until the next drop, and then side-dependent code changes
     * nothing.
     */
    private float curX = ScreenUtils.getScreenWidth() ;
    /**
     * The last raw point gives the step applied on each MOVE; the DOWN point is kept only to
     * measure the total distance for the drag threshold.
     */
    private float mLastRawX;
    private float mLastRawY;
    private float mDownRawX;
    private float mDownRawY;
    private Disposable peepDisposable;
    private Disposable standDisposable;
    /**
     * Set by a MOVE past the threshold. Decides whether UP snaps to a side and whether
     * onTouchEvent consumes the event.
     */
    private boolean isDrug = false;
    /**
     * Parent bounds in raw screen terms, re-read on each DOWN; height and top stay 0 until the
     * first DOWN.
     */
    private int mRootWidth = ScreenUtils.getScreenWidth();
    private int mRootHeight = 0;
    private int mRootTopY = 0;
    /**
     * Remember which side's swapped image is showing, so a repeated "toPeep" does not load it
     * again.
     */
    private boolean isLeftPeep = false;
    private boolean isRightPeep = false;
    /**
     * Static, so starting the timer from any instance cancels the one another instance started.
     */
    private static CountDownTimer countDownTimer;
    public static boolean isStand = true;
    private Context context;
    String gif_right_stand = "file:///android_asset/peep_right.gif";
    String gif_right_peep = "file:///android_asset/stand_right.gif";
    String gif_left_stand = "file:///android_asset/peep_left.gif";
    String gif_left_peep = "file:///android_asset/stand_left.gif";

    public AttachSideButton(Context context) {
        this(context, null);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor runs init at once. Every image load casts context to Activity, so the view
     * must be created with an Activity context.
     */
    public AttachSideButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The right-side image comes first because curX starts at the right.
        if (!isDestroy((Activity) context)) {
            Glide.with(context)
                    .asGif()
                    .load(gif_right_stand)
                    .into(this);
        }
        startCoutDown() ;
        initRxBus() ;
    }

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // The subscriptions are kept so that detaching can stop delivery.
        peepDisposable = RxBus.getInstace().toObservable("toPeep").subscribe(this::onPeepEvent) ;
        standDisposable = RxBus.getInstace().toObservable("toStand").subscribe(this::onStandEvent) ;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only peepDisposable is checked; when the check passes, both subscriptions are made
        // again.
        if (peepDisposable == null || peepDisposable.isDisposed()) {
            initRxBus() ;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both subscriptions are disposed but kept, so the isDisposed check above resubscribes
        // when the view is attached again.
        super.onDetachedFromWindow();
        if (peepDisposable != null) {
            peepDisposable.dispose();
        }
        if (standDisposable != null) {
            standDisposable.dispose();
        }
    }

    /**
     * 判断是否Activity是否已经销毁，主要用于图片加载的
     */
    public  static boolean isDestroy(Activity activity) {
        // Guards each Glide load: a null, finishing or destroyed Activity returns true and the
        // load is skipped.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true ;
        }else {
            return false ;
        }
    }

    /**
     * Stopping the shared timer first keeps it from swapping the image again later. Exceptions are
     * printed and not passed on to the bus.
     */
    public void onPeepEvent(RxEventMsg rxEventMsg) {
        stopCoutDown() ;
        try {
            showPeepView() ;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the standing image and then restarts the five-second timer, so the swap comes back
     * after five seconds unless another event stops it.
     */
    private void onStandEvent(RxEventMsg rxEventMsg) throws Exception {
        try {
            showStandView() ;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        startCoutDown() ;
    }

    /**
     * The argument passed in is a raw X coordinate. It picks the image by half: with mRootWidth
     * 1080 the split is 540 after integer division, and 540 itself counts as left.
     */
    private void setBackground(float rawY) {
        if (!isDestroy((Activity) context)) {
            if (rawY <= mRootWidth / 2) {
                Glide.with(context)
                        .asGif()
                        .load(gif_left_stand)
                        .into(this);
            } else {
                Glide.with(context)
                        .asGif()
                        .load(gif_right_stand)
                        .into(this);
            }
        }
    }

    /**
     * The early return skips the reload when that side is already swapped and not standing. If
     * curX matches neither side, no image loads but isStand still becomes false.
     */
    private void showPeepView(){
        if(!isDestroy((Activity) context)) {
            if (curX == 0) {
                if (isLeftPeep && !isStand) {
                    return;
                }
                isLeftPeep = true;
                isRightPeep = false;
                Glide.with(context)
                        .asGif()
                        .load(gif_left_peep)
                        .into(this);
            } else if (curX == mRootWidth) {
                if (isRightPeep && !isStand) {
                    return;
                }
                isLeftPeep = false;
                isRightPeep = true;
                Glide.with(context)
                        .asGif()
                        .load(gif_right_peep)
                        .into(this);
            }
            isStand = false ;
        }
    }

    /**
     * isStand becomes true even when curX matches neither side and no image loads.
     */
    private void showStandView(){
        if (!isDestroy((Activity) context)) {
            if (curX == 0) {
                Glide.with(context)
                        .asGif()
                        .load(gif_left_stand)
                        .into(this);
            } else if (curX == mRootWidth) {
                Glide.with(context)
                        .asGif()
                        .load(gif_right_stand)
                        .into(this);
            }
            isStand = true ;
        }
    }

    /**
     * A one-shot timer of 5000 ms. onTick is empty, so the 1000 ms interval has no effect; only
     * onFinish matters.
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
                // Same swap as showPeepView, but without the early return, so it always reloads
                // the image for the matching side.
                if (!isDestroy((Activity) context)) {
                    if (curX == 0) {
                        isLeftPeep = true;
                        isRightPeep = false;
                        Glide.with(context)
                                .asGif()
                                .load(gif_left_peep)
                                .into(AttachSideButton.this);
                    } else if (curX == mRootWidth) {
                        isLeftPeep = false;
                        isRightPeep = true;
                        Glide.with(context)
                                .asGif()
                                .load(gif_right_peep)
                                .into(AttachSideButton.this);
                    }
                    isStand = false ;
                }
            }
        };
        countDownTimer.start() ;
    }

    /**
     * Returning true claims every event, ACTION_DOWN included, so MOVE and UP keep arriving even
     * when onTouchEvent returns false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw coordinates are screen-relative, which is why they are compared with the parent's
        // location in the window.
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
                // The parent is measured again on each DOWN, so the bounds follow any layout
                // change made between gestures.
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
                // Points outside the parent are ignored without updating the last point, so the
                // next point inside applies the whole jump at once.
                if (eventRawX < 0 || eventRawX > mRootWidth || eventRawY < mRootTopY || eventRawY > (mRootTopY + mRootHeight)) {
                    break;
                }
                float dx = eventRawX - mLastRawX;
                float dy = eventRawY - mLastRawY;
                double v = Math.hypot(eventRawX - mDownRawX, eventRawY - mDownRawY);
                if (!isDrug) {
                    // There is a 2 px threshold measured from the DOWN point, and once it is
                    // crossed the drag flag stays set
                    // until the next DOWN. For example, dx=1, dy=1 gives 1.41, which does not
                    // count as a drag.
                    isDrug = !(v < 2);
                }
                // Clamping example: parent width 1080 and view width 120 give rightEdge 960; getX
                // 950 plus dx 30 makes 980, which is clamped to 960.
                float translationX = getX() + dx;
                float translationY = getY() + dy;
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
                // While dragging, the image follows whichever half the finger is in.
                setBackground(eventRawX) ;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a drag skips snapping and falls through to the default handling.
                // Example: mRootWidth 1080 and a last X of 600 is past 540, so the view animates
                // to 1080 minus its width and curX becomes 1080.
                if (isDrug) {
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
        // A drag consumes the event; otherwise the ImageView's default handling decides, which
        // keeps clicks working.
        return isDrug || super.onTouchEvent(event);
    }

    /**
     * Setting the shared field to null affects every instance, and lets a later startCoutDown skip
     * its cancel.
     */
    public void stopCoutDown() {
        if (countDownTimer == null){
            return;
        }
        countDownTimer.cancel() ;
        countDownTimer = null;
    }

}
