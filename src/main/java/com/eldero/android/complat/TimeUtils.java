/*
 * Formats a millisecond timestamp with fixed patterns in the default time zone. A new
 * SimpleDateFormat is built on every call because its instances must not be shared between
 * threads.
 */
package com.eldero.android.complat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（毫秒时间戳）
 */
public class TimeUtils {
    private TimeUtils() {
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate1(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** yyyy-MM-dd */
    public static String formatDate2(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate4(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
