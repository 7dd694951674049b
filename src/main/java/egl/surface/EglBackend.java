/*
 * Declares the operations an EGL implementation provides: creating, binding, timestamping and
 * destroying surfaces, and releasing itself.
 */
package egl.surface;

public interface EglBackend {

    void finalize();

    void release();

    void makeCurrent(Object handle);

    Object createSurface(Object handle);

    boolean isCurrent(Object handle);

    void setPresentationTime(long ts, Object handle);

    void destroySurface(Object handle);
}
