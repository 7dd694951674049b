/*
 * Mutable holder for a count and a destroyed flag that starts false.
 */
package app.liveness.face;

public final class DetectCounter {
    public int count;
    public boolean destroyed = false;

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
