/*
 * Posts runnables to the main thread through one shared Handler bound to the main Looper, and can
 * be called from any thread.
 */
package com.eldero.android.product.access.filesdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 描述 : 把任务交给主线程执行
 */
public class Handlers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Handlers() {
    }

    public static void postMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
