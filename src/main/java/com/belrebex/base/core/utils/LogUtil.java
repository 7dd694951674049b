/*
 * Writes error log lines; a null message is logged as the text null.
 */
package com.belrebex.base.core.utils;

import android.util.Log;

/**
 * Log lines of the office app.
 */
public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
