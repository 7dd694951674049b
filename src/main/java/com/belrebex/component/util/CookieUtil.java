/*
 * Parses with android.net.Uri; a null url, or text without a host such as a bare path, yields ""
 * and never null.
 */
package com.belrebex.component.util;

import android.net.Uri;

/**
 * Cookie helpers.
 */
public class CookieUtil {

    /**
     * The host of the url, the domain its cookies belong to ("" when it has none).
     */
    public static String getDomain(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
