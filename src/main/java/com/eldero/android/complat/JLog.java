/*
 * Thin wrappers over android.util.Log that take any object and log String.valueOf of it, so null
 * logs as "null". The single-argument forms use the fixed tag JLog.
 */
package com.eldero.android.complat;

import android.util.Log;

/**
 * 日志工具类，写到 android.util.Log
 */
public class JLog {
    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void v(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void vTag(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
