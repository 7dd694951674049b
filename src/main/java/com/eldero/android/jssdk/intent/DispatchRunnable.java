/*
 * Defers one of two calls until the runnable is run, passing the stored flag. Kind 0 goes to
 * WebviewCountActivity.onErrorRetry, and any other kind goes to CameraUtils.notifyCameraOpened.
 */
package com.eldero.android.jssdk.intent;

import com.eldero.android.product.access.videorecording.CameraUtils;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(Object obj, int kind, boolean flag) {
        this.kind = kind;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The target is cast to match the kind, so it must be a WebviewCountActivity for kind 0
        // and a CameraUtils otherwise, or run throws ClassCastException.
        switch(this.kind) {
            case 0:
                WebviewCountActivity.onErrorRetry((WebviewCountActivity) this.target, this.flag);
                break;
            default:
                CameraUtils.notifyCameraOpened((CameraUtils) this.target, this.flag);
                break;
        }
    }
}
