/*
 * Hashes a string to MD5 hex through the shared encryption helper and returns it in lowercase.
 * Null or empty input gives "" without hashing.
 */
package com.eldero.android.product.access.filesdk.util;

import com.eldero.android.complat.EncryptUtils;

import java.util.Locale;

/**
 * 描述 : 字符串的 MD5（32 位小写十六进制），用作缓存文件名
 */
public class Md5Util {

    private Md5Util() {
    }

    /**
     * 空串或 null 得到 ""
     */
    public static String getStringMD5(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        // Locale.ROOT keeps the lowercasing the same whatever the device locale.
        return EncryptUtils.encryptMD5ToString(value).toLowerCase(Locale.ROOT);
    }
}
