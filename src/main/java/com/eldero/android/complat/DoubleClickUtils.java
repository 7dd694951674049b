/*
 * One static timestamp is shared by every caller, so a tap on any view counts against the last tap
 * anywhere in the app.
 */
package com.eldero.android.complat;

import android.os.SystemClock;

/**
 * 连击判断：距上一次调用不足间隔时间即为连击。每次调用都记下本次时间
 */
public class DoubleClickUtils {
    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // The first call never counts, since lastClickTime is still 0; elapsedRealtime does not
        // change with the wall clock.
        boolean isDouble = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return isDouble;
    }
}
