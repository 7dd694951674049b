// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// its Logger, whose debug switch the shrinker renamed to `a`.
package com.zlw.main.recorderlib.utils;

import android.util.Log;

public class Logger {
    /** Debug switch (IsDebug): when false, only errors are logged. */
    public static boolean a = false;

    public static void d(String tag, String msg) {
        if (a) {
            Log.d(tag, msg);
        }
    }

    public static void e(Throwable t, String tag, String msg) {
        Log.e(tag, msg, t);
    }
}
