package egl.surface;

import android.opengl.EGL14;
import android.util.Log;

/**
 * Picks an EGL backend once at construction and forwards finalization to it.
 */
public final class EglManager {
    public final EglBackend backend;

    public EglManager(Object sharedContext) {
        // static read of the SDK class; the value itself is not used
        Object unused = com.qiniu.droid.shortvideo.m.a_2.a;
        // probe whether the EGL14 classes are available on this platform
        boolean hasEgl14;
        // Calling any EGL14 method throws NoClassDefFoundError where the class is absent, so the
        // first call doubles as the probe.
        try {
            EGL14.eglGetCurrentContext();
            hasEgl14 = true;
        } catch (NoClassDefFoundError e) {
            Log.i("GLUtils", "EGL14 isn't supported on this platform, change to use EGL10.");
            hasEgl14 = false;
        }
        if (hasEgl14) {
            backend = new Egl14Backend(sharedContext);
        } else {
            // Reached only when the EGL14 probe failed; the shared context is passed unchanged.
            backend = new EglFallback(sharedContext);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // The finally block makes sure the superclass finalizer runs even if the backend throws.
        try {
            if (backend != null) {
                backend.finalize();
            }
        } finally {
            super.finalize();
        }
    }

}
