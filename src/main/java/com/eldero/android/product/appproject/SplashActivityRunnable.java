/*
 * Lets a SplashActivity post one of two of its static steps as a Runnable, chosen by an int
 * selector fixed at construction.
 */
package com.eldero.android.product.appproject;

public final class SplashActivityRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final SplashActivity activity;

    public SplashActivityRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int k = kind;
        SplashActivity splash = activity;
        // Kind 0 runs initPushHelper; every other kind runs finishFromInitData.
        switch (k) {
            case 0:
                SplashActivity.initPushHelper(splash);
                break;
            default:
                SplashActivity.finishFromInitData(splash);
                break;
        }
    }
}
