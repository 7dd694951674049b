/*
 * When the animation ends, calls a() on the wave view and then sets its k field to false, in that
 * order.
 */
package ui.wave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public final class WaveViewAnimatorListener extends AnimatorListenerAdapter {

    public final WaveView waveView;

    public WaveViewAnimatorListener(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        waveView.a();
        waveView.k = false;
    }
}
