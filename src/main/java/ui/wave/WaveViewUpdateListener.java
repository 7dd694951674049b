/*
 * On each animation frame, copies the animator's current value into the wave view's i field and
 * requests a redraw on the next frame.
 */
package ui.wave;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public final class WaveViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WaveView waveView;

    public WaveViewUpdateListener(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values, or this throws
        // ClassCastException.
        waveView.i = ((Float) animation.getAnimatedValue()).floatValue();
        waveView.postInvalidateOnAnimation();
    }
}
