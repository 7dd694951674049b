// Stand-in for the logger of the Tencent Cloud face-verify SDK (WbCloudNormal AAR, com.tencent.cloud.huiyansdkface;
// no registry here serves it). Writes to the Android log while enabled, the way the SDK's logger does.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public final class WLogger {
    private static volatile boolean enabled;
    private static volatile String prefix = "";
    private static volatile String localLogFile;

    private WLogger() {
    }

    /**
     * Turns logging on or off; tag is put in front of every log tag (e.g. "cloud face").
     */
    public static void setEnable(boolean enable, String tag) {
        enabled = enable;
        prefix = tag == null ? "" : tag;
    }

    /**
     * Names the local log file; the stand-in keeps only the name and logs to the Android log.
     */
    public static void localLogFileName(String name) {
        localLogFile = name;
        d("WLogger", "local log file: " + name);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    private static String tag(String tag) {
        return prefix.isEmpty() ? tag : prefix + ":" + tag;
    }
}
