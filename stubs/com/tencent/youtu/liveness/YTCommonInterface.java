// Stand-in for the licence check of Tencent YouTu's native liveness engine (bundled in the face-verify SDK's AAR;
// no registry here serves it). The native engine is not here, so no licence can be validated.
package com.tencent.youtu.liveness;

public final class YTCommonInterface {
    /**
     * The engine's answer when its native library is not loaded.
     */
    public static final int ERROR_NOT_LOADED = -1;

    private YTCommonInterface() {
    }

    /**
     * Validates the licence string with the native engine: 0 when valid, an error code otherwise.
     */
    public static int a(String licence) {
        return ERROR_NOT_LOADED;
    }
}
