/*
 * Validates phone and ID-card strings and masks phone numbers. Both checks return false for null
 * or empty input before running a regex. isIdCard then recomputes the final check character, so a
 * number with the right shape but a wrong last character is still rejected.
 */
package com.eldero.android.product.access.center.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 描述：统一身份认证 手机号、身份证号校验与脱敏
 */
public class MathUtils {

    // 中国大陆 11 位手机号：1 开头，第二位 3-9
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 18 位身份证号：6 位地区码 + 出生日期 + 3 位顺序码 + 校验位
    private static final Pattern ID_CARD = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 是否是手机号
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * 是否是合法的 18 位身份证号（含校验位）
     */
    public static boolean isIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        // The first 17 digits are weighted by ID_WEIGHTS and summed, and sum % 11 indexes
        // ID_CHECKS. For example, a remainder of 2 requires 'X'; a lower-case 'x' also passes
        // because of toUpperCase.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECKS[sum % 11];
    }

    /**
     * 手机号中间四位用 * 代替，如 138****8000；不是 11 位时原样返回
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

}
