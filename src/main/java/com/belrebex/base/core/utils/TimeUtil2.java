/*
 * Turns epoch-millisecond moments into date texts, and tells whether a moment has passed. Each
 * method builds a new formatter or Calendar on every call, so the methods share no mutable state.
 */
package com.belrebex.base.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts shown on the settings and workbench screens.
 */
public class TimeUtil2 {

    /**
     * A moment (ms since 1970) as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String getSimpleDateString(long time) {
        // A new SimpleDateFormat is built on each call, because that class keeps mutable parsing
        // state between uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * "今天" for a moment of today, else its month ("5月").
     */
    public static String getMonthWithToday(long time) {
        if (android.text.format.DateUtils.isToday(time)) {
            return "今天";
        }
        return new SimpleDateFormat("M月", Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of the month without padding: the 5th gives "5".
     */
    public static String getDayOfMonth(long time) {
        return new SimpleDateFormat("d", Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of the week ("星期一").
     */
    public static String getWeekDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one indexes
        // WEEK_DAYS from 0, so a Monday (2) gives index 1, "星期一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The order must match Calendar's Sunday-first numbering.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Whether the moment has passed by the device's clock.
     */
    public static boolean isOverdueRealTime(long time) {
        // A moment exactly equal to now does not count as overdue yet.
        return time < System.currentTimeMillis();
    }
}
