/*
 * Derives an age and a sex code from a 15- or 18-character ID number by reading digits at fixed
 * positions. getAge(String) cuts out the year, month and day and passes them to the private
 * three-argument getAge, which compares them with today's date.
 */
package com.eldero.android.jmuba.utils;

import com.eldero.android.complat.StringUtils;

import java.util.Calendar;

public class SexAgeUtils {

    /**
     * 通过身份证号码的<br>获取年龄
     *
     */
    public static String getAge(String IDCard) {
        // Parse errors from either overload land in the empty catch, so any unreadable input, like
        // an empty one or an unexpected length, yields "0".
        try {
            if (StringUtils.isEmpty(IDCard)) return "0";
            int length = IDCard.length();
            if (length == 15) {
                // A 15-character number holds only a two-digit year at positions 6–7, so "19" is
                // prefixed, e.g. "85" becomes "1985".
                String year = "19" + IDCard.substring(6, 8);
                String month = IDCard.substring(8, 10);
                String day = IDCard.substring(10, 12);
                return getAge(year, month, day);
            } else if (length == 18) {
                String year = IDCard.substring(6, 10);
                String month = IDCard.substring(10, 12);
                String day = IDCard.substring(12, 14);
                return getAge(year, month, day);
            }
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * 通过身份证号码的<br>获取性别 <br>
     * <li>1：男</li><li>0：女</li>
     */
    public static String getSex(String IDCard) {
        try {
            if (StringUtils.isEmpty(IDCard)) return "3";
            int length = IDCard.length();
            if (length == 15) {
                // Parity of a three-digit group decides the code: odd gives "1", even "0". For 15
                // characters this is the last three; for 18 it is the three before the final
                // character, e.g. "123" is odd, so "1". Other input gives "3".
                return Integer.parseInt(IDCard.substring(IDCard.length() - 3)) % 2 == 0 ? "0" : "1";
            } else if (length == 18) {
                return Integer.parseInt(IDCard.substring(IDCard.length() - 4, IDCard.length() - 1)) % 2 == 0 ? "0" : "1";
            }
        } catch (Exception e) {
        }
        return "3";
    }

    private static String getAge(String year_, String month_, String day_) {
        Calendar cal = Calendar.getInstance();//获取当前时间
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1–12 month taken from the ID.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int age = year - Integer.parseInt(year_);
        int yue = month - Integer.parseInt(month_);
        int ri = day - Integer.parseInt(day_);
        // Ages of zero or below clamp to 0; otherwise a year comes off when this year's birthday
        // is still ahead, e.g. today 5 March, born 10 March: yue 0, ri -5, so one is subtracted.
        if (age <= 0) age = 0;
        else if (yue < 0 || yue == 0 && ri < 0) age -= 1;
        return age + "";
    }
}
