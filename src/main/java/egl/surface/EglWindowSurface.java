/*
 * Wraps an Android Surface in an EGL window surface, which the manager's backend creates during
 * construction; the Surface is kept but is not owned.
 */
package egl.surface;

import android.view.Surface;

public final class EglWindowSurface extends EglSurfaceBase {

    public final boolean ownsSurface;
    public Surface surface;

    public EglWindowSurface(final EglManager manager, final Surface surface) {
        super(manager);
        if (surfaceHandle != null)
            throw new IllegalStateException("surface already created");
        surfaceHandle = manager.backend.createSurface(surface);
        this.surface = surface;
        ownsSurface = false;
    }

}
