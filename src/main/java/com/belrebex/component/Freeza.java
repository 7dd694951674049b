/*
 * One instance, created when the class loads, owns a Handler bound to the main Looper, so work
 * posted to it runs on the main thread whichever thread posts it.
 */
package com.belrebex.component;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread Handler that screens and managers post their UI work to.
 */
public class Freeza {

    private static final Freeza INSTANCE = new Freeza();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Freeza getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
