/*
 * Pre-draw hook that copies the rotation of fab.x into fab.q and calls fab.o() only when the value
 * changed.
 */
package app.animation;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final d_2 fab;

    public FabRotationListener(d_2 fab) {
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        d_2 fab = this.fab;
        float rotation = fab.x.getRotation();
        if (fab.q != rotation) {
            fab.q = rotation;
            fab.o();
        }
        // Returning true lets the pending draw proceed.
        return true;
    }
}
