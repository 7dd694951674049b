/*
 * Static logging helper that drops any message whose android.util.Log level is below logLevel and
 * prints the rest with Log.println. log writes at DEBUG, while i and info both write at INFO.
 */
package logging;

import android.util.Log;

/**
 * 描述 : 人脸 SDK 与上报模块共用的日志：低于 logLevel（android.util.Log 的级别，默认 DEBUG）的日志不输出
 */
public final class AppLog {
    /** Log.DEBUG 为全部输出，Log.ASSERT 为全部关闭 */
    public static volatile int logLevel = Log.DEBUG;

    private AppLog() {
    }

    /**
     * String.valueOf turns a null msg into the text null; with logLevel set to Log.WARN, i and
     * info are dropped while warn and e still print.
     */
    private static void print(int level, String tag, String msg) {
        if (level >= logLevel) {
            Log.println(level, tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }
}
