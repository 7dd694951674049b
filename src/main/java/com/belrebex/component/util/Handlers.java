package com.belrebex.component.util;

import com.belrebex.component.Freeza;

/**
 * Posts work to the main thread.
 */
public class Handlers {

    public static void postMain(Runnable runnable) {
        Freeza.getInstance().getHandler().post(runnable);
    }
}
