/*
 * String checks and cleanup. It has the null-tolerant empty and blank tests used across the
 * package, regex removal of HTML markup, a code-point scan for emoji, and simple mobile-number and
 * email checks. The patterns are compiled once and reused, and Pattern instances can be shared
 * between threads.
 */
package com.eldero.android.complat;

import java.util.regex.Pattern;

/**
 * 字符串相关工具类
 */
public class StringUtils {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    private static final Pattern SCRIPT_TAG = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_TAG = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);

    private StringUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null 或全部为空白字符
     */
    public static boolean isSpace(String s) {
        // Unlike isEmpty, this also counts whitespace-only strings such as " \t", judged by
        // Character.isWhitespace.
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉 html 标签（连同 script、style 的内容），返回剩下的文字
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // script and style blocks are removed with their contents before the bare tags are
        // stripped, so "<p>a<script>x</script></p>" becomes "a" rather than "ax".
        String s = SCRIPT_TAG.matcher(htmlStr).replaceAll("");
        s = STYLE_TAG.matcher(s).replaceAll("");
        s = HTML_TAG.matcher(s).replaceAll("");
        return s.trim();
    }

    /**
     * 是否含有表情符号（补充平面字符、杂项符号与装饰符号区、变体选择符等）
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // The scan steps by code point, so a surrogate pair such as U+1F600 is checked as one
        // character, not two chars.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmojiCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return cp >= 0x1F000 && cp <= 0x1FAFF
                || cp >= 0x2600 && cp <= 0x27BF
                || cp >= 0x2B00 && cp <= 0x2BFF
                || cp >= 0xFE00 && cp <= 0xFE0F
                || cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }

    /**
     * 简单手机号校验：1 开头的 11 位数字
     */
    public static boolean isMobileSimple(CharSequence input) {
        // The whole input must match "1" plus ten digits, so "13800000000" passes and
        // "+8613800000000" fails.
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    /**
     * 邮箱校验
     */
    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
