package com.belrebex.component.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text.
 */
public class TimeUtils {

    /**
     * The time (ms) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatToSecond(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
