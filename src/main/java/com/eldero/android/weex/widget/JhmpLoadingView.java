package com.eldero.android.weex.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.weex.R;

public class JhmpLoadingView extends LinearLayout {

    /**
     * Creates a new {@code JhmpLoadingView} with given {@code context}
     *
     * @param context the context
     */
    public JhmpLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Creates a new {@code JhmpLoadingView} with given {@code context} and {@code attrs}
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public JhmpLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates a new {@code JhmpLoadingView} with given {@code context}, {@code attrs} and {@code defStyleAttr}
     *
     * @param context      the context
     * @param attrs        the attributes
     * @param defStyleAttr the default style attribute
     */
    public JhmpLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView mImage0, mImage1, mImage2, mImage3;

    private AnimatorSet mAnimatorSet;

    private void init() {
        // The layout is inflated straight into this view and must define image0 to image3.
        // Otherwise start() animates null targets.
        LayoutInflater.from(getContext()).inflate(R.layout.view_jhmp_loading, this, true);
        mImage0 = findViewById(R.id.image0);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation starts on every attach, and each call builds a new AnimatorSet.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        super.onDetachedFromWindow();
    }

    public void start() {
        // Each bar grows to 2.5 times its height and shrinks back. Four equal keyframes over 1200
        // ms give 400 ms steps: the peak is at 400 ms, the bar is back to normal at 800 ms, and it
        // rests until 1200 ms.
        ValueAnimator valueAnimator0 = ObjectAnimator.ofFloat(mImage0, "scaleY", 1, 2.5f, 1, 1);
        valueAnimator0.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(mImage1, "scaleY", 1, 2.5f, 1, 1);
        valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        // Start delays stagger the bars into a wave. They apply only before the first cycle, so
        // the offsets of 0, 600, 900 and 1100 ms stay fixed across repeats.
        valueAnimator1.setStartDelay(600);
        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(mImage2, "scaleY", 1, 2.5f, 1, 1);
        valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator2.setStartDelay(900);
        ObjectAnimator valueAnimator3 = ObjectAnimator.ofFloat(mImage3, "scaleY", 1, 2.5f, 1, 1);
        valueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator3.setStartDelay(1100);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        mAnimatorSet = animatorSet;
        // This duration overrides each child animator's own duration, so all four cycles are 1200
        // ms.
        animatorSet.setDuration(1200);
        animatorSet.playTogether(valueAnimator0, valueAnimator1, valueAnimator2, valueAnimator3);
        animatorSet.start();
    }

}
