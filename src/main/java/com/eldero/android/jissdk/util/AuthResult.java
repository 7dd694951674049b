/*
 * Parses the authV2 map into resultStatus, result_code and auth_code. It splits the result string
 * on & and each pair at its first =, and keeps only those two keys.
 */
package com.eldero.android.jissdk.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * 描述 : 支付宝授权结果解析
 * authV2 返回 resultStatus、result、memo；result 形如
 * "success=true&auth_code=xxx&result_code=200&user_id=xxx"。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param rawResult      authV2 的返回
     * @param removeBrackets 是否去掉值两侧的引号/花括号，如 auth_code="xxx" 取 xxx
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // With a null map all three fields stay null; with an empty result only resultStatus is
        // set.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without = is skipped, and a value that itself contains = keeps everything
            // after the first one.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Strips at most one quote or brace from each end, checking the two ends separately: "A1"
        // and {A1} both give A1, and a lone quote gives an empty string.
        if (value.startsWith("\"") || value.startsWith("{")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"") || value.endsWith("}")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
