/*
 * Builds a signed authorization string. buildAuthInfoMap fills fixed fields plus the given ids,
 * and buildOrderParam turns the map into URL-encoded pairs. getSign signs the same pairs, sorted
 * by key and unencoded, with an RSA private key. Both methods must receive the same map for the
 * signature to cover the parameters that are sent.
 */
package com.eldero.android.jissdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 : 支付宝快捷登录授权参数的组装与签名（RSA，SHA1withRSA）
 * 授权串 = buildOrderParam(map) + "&" + getSign(map, 私钥)
 */
public class OrderInfoUtil2_0 {

    /**
     * 构造授权参数
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId) {
        // HashMap iteration order is not insertion order, so buildOrderParam lists pairs in hash
        // order; only getSign sorts them.
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("pid", pid);
        map.put("apiname", "com.alipay.account.auth");
        map.put("methodname", "alipay.open.auth.sdk.code.get");
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", "RSA");
        return map;
    }

    /**
     * 参数串，值经 URL 编码：k1=v1&k2=v2
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(new ArrayList<>(map.keySet()), map, true);
    }

    /**
     * 签名串 "sign=..."：按键名排序、值不编码拼接后用私钥签名，再 URL 编码；
     * 私钥不可用时签名为空。
     */
    public static String getSign(Map<String, String> map, String rsaKey) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        String sign = sign(join(keys, map, false), rsaKey);
        return "sign=" + (sign == null ? "" : encode(sign));
    }

    /**
     * Example: keys a and b with values 1 and x y give a=1&b=x+y when encoded and a=1&b=x y when
     * not.
     */
    private static String join(List<String> keys, Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw value does not run.
            return value;
        }
    }

    private static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps line breaks out of the signature; getSign then URL-encodes it, so +, /
            // and = become %2B, %2F and %3D.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a key that is not valid Base64 PKCS#8 RSA, yields null, which
            // getSign turns into an empty sign value.
            return null;
        }
    }
}
