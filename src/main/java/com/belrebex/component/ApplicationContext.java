/*
 * init wraps the application context of whatever Context it receives, so passing an activity does
 * not keep that activity alive. getInstance returns null until init runs, and a second init
 * replaces the instance.
 */
package com.belrebex.component;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application's Context for code that has no screen at hand (managers, RPC callers). The
 * Application hands itself in once, in onCreate.
 */
public class ApplicationContext extends ContextWrapper {

    private static ApplicationContext sInstance;

    private ApplicationContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        sInstance = new ApplicationContext(context.getApplicationContext());
    }

    public static ApplicationContext getInstance() {
        return sInstance;
    }
}
