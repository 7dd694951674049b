// Stand-in for the Weex SDK (not served here): reading page property values.
package com.taobao.weex.utils;

public class WXUtils {
    public static String getString(Object value, String df) {
        return value == null ? df : value.toString();
    }

    /** Only "true" and "false" (as text or Boolean) count; anything else gives df. */
    public static Boolean getBoolean(Object value, Boolean df) {
        if (value == null) {
            return df;
        }
        String text = value.toString();
        if ("true".equals(text)) {
            return Boolean.TRUE;
        }
        if ("false".equals(text)) {
            return Boolean.FALSE;
        }
        return df;
    }
}
