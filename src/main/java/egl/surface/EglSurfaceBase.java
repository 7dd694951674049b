/*
 * Pairs an EglManager with a surface handle that stays null until created.
 */
package egl.surface;

public class EglSurfaceBase {
    public final EglManager manager;
    public Object surfaceHandle = null;

    public EglSurfaceBase(final EglManager manager) {
        this.manager = manager;
    }

}
