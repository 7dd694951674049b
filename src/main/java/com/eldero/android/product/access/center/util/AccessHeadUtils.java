/*
 * Makes a string fit to send as a header value: line breaks are dropped, and each character
 * outside printable ASCII is written as a backslash-u escape with four hex digits.
 */
package com.eldero.android.product.access.center.util;

import android.text.TextUtils;

/**
 * 描述：统一身份认证 头部工具类
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public class AccessHeadUtils {

    /**
     * 转码头部字符串
     *
     * @param str 字符串
     * @return 转码后字符串
     */
    public static String encodeHeadInfo(String str) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        str = str.replaceAll("[\\r\\n]", "");
        StringBuilder retStr = new StringBuilder();
        for (int i = 0, len = str.length(); i < len; i++) {
            char ch = str.charAt(i);
            if (ch > 31 && ch < 127) {
                retStr.append(str.charAt(i));
            } else {
                retStr.append(String.format("\\u%04x", (int) ch));
            }
        }
        return retStr.toString();
    }

}
