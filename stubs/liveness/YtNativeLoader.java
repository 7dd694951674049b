// Stand-in for the face-verify SDK's loader of YouTu's native libraries (shrunk into package "liveness"; no
// registry here serves it). The libraries are not here.
package liveness;

public final class YtNativeLoader {
    /**
     * 0 once the native libraries are loaded; -1: not loaded.
     */
    public static volatile int status = -1;

    private YtNativeLoader() {
    }
}
