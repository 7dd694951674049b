/*
 * Builds the pinyin initials of a name with pinyin4j, so that Chinese names can be matched and
 * indexed by letter.
 */
package com.belrebex.component.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin keys of names for search and the letter index.
 */
public class PinyinSearchUtil {

    /**
     * The first letter of the pinyin of each Chinese character, other characters as they are, in
     * lower case ("小李" -> "xl").
     */
    public static String getPinYingFirst(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            // pinyin4j returns null for characters without a Chinese reading. For a character with
            // several readings only the first is used, e.g. "xiao3" gives 'x'.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : Character.toLowerCase(c));
        }
        return sb.toString();
    }
}
