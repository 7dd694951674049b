/*
 * Static checks on user text: whether a value counts as absent, and which characters stand in for
 * a missing avatar picture.
 */
package com.belrebex.base.core.utils;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * Null, empty, blank or the text "null".
     */
    public static boolean isNull(String text) {
        // Both tests trim first, so "  NULL " and a string of only spaces count as null too.
        return text == null || TextUtils.isEmpty(text.trim()) || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * What an avatar without a picture shows for the name: its last two characters.
     */
    public static String getDefaultAvatarAlt(String name) {
        String text = name == null ? "" : name.trim();
        // A null name becomes "". Longer names keep their last two characters ("abcd" gives "cd"),
        // and names of two or fewer characters are kept whole.
        return text.length() > 2 ? text.substring(text.length() - 2) : text;
    }
}
