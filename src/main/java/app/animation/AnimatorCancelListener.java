/*
 * Forwards animator lifecycle events to a VisibilityCallback and tracks whether the current run
 * was cancelled. The cancelled flag is cleared on each start, set on cancel, and read at end.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCancelListener extends AnimatorListenerAdapter {

    public boolean cancelled;
    public final VisibilityCallback callback;

    public AnimatorCancelListener(VisibilityCallbackImpl callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
        callback.onCancel();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        VisibilityCallback e = callback;
        e.onEnd();
        // A cancelled run gets onEnd but skips onHidden, because Android delivers
        // onAnimationCancel before onAnimationEnd.
        if (!cancelled) {
            e.onHidden();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        callback.onAnimationStart(animation);
        this.cancelled = false;
    }
}
