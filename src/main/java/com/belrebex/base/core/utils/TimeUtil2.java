package com.belrebex.base.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts shown on the settings screens.
 */
public class TimeUtil2 {

    /**
     * A moment (ms since 1970) as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String getSimpleDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
