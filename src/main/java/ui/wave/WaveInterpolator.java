/*
 * Maps animation progress to two parabolic bumps, the second half as tall as the first, and 0
 * everywhere else.
 */
package ui.wave;

import android.view.animation.Interpolator;

public final class WaveInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float f = 0;
        if (input < 0.25F) {
            // At 0.125 the square is 0, giving the peak 0.6; at 0 or 0.25 it is 0.015625, times
            // 38.4 is 0.6, giving 0.
            return (float) Math.pow(((double) input) - 0.125d, 2.0d) * -38.4F + 0.6F;
        } else if (input >= 0.5 && input < 0.75) {
            return (float) Math.pow(((double) input) - 0.625d, 2.0d) * -19.2F + 0.3F;
        } else {
            return f;
        }
    }
}
