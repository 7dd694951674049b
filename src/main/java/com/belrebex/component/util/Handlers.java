/*
 * MAIN and postMain share Freeza's main-thread Handler; postMain queues the runnable even when
 * called on the main thread.
 */
package com.belrebex.component.util;

import android.os.Handler;

import com.belrebex.component.Freeza;

/**
 * Posts work to the main thread.
 */
public class Handlers {

    public static final Handler MAIN = Freeza.getInstance().getHandler();

    public static void postMain(Runnable runnable) {
        Freeza.getInstance().getHandler().post(runnable);
    }
}
