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
        return text == null || TextUtils.isEmpty(text.trim()) || "null".equalsIgnoreCase(text.trim());
    }
}
