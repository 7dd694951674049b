/*
 * Formats millisecond timestamps and rounds or compares them by calendar day, always in the
 * device's default time zone through Calendar and SimpleDateFormat.
 */
package com.belrebex.component.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text, and day arithmetic in the device's time zone.
 */
public class TimeUtils {

    /**
     * The time (ms) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatToSecond(long time) {
        // A new formatter is made on each call. The locale fixes only digits and symbols; the time
        // zone stays the default one.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * The last millisecond of the day that time falls on.
     */
    public static long getDayEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Only the time fields are overwritten, so the date stays: any time on a day gives that
        // same day at 23:59:59.999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static boolean isInSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // Both the year and the day of the year must match; 1 January of two different years
        // shares DAY_OF_YEAR 1 but differs in YEAR.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
