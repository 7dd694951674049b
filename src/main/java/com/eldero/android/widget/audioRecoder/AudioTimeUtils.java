/*
 * Static helpers that turn clip lengths in milliseconds into whole seconds and stamp local file
 * names with the current time.
 */
package com.eldero.android.widget.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 : 音频时长与文件命名用的时间工具
 */
public class AudioTimeUtils {

    private AudioTimeUtils() {
    }

    /**
     * 毫秒转为秒（四舍五入），未知时长（负数）按 0 秒
     */
    public static int convertMilliSecondToSecond(int milliSecond) {
        if (milliSecond <= 0) {
            return 0;
        }
        // Adding 500 before integer division rounds half up: 1499 ms gives 1 second and 1500 ms
        // gives 2.
        return (milliSecond + 500) / 1000;
    }

    /**
     * 当前时间戳，精确到毫秒，用作本地文件名，如 20240105123045678
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
