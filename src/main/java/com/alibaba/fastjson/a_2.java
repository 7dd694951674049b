/*
 * Static shortcuts over fastjson's JSON class for parsing text to a JSONObject or a given class,
 * and serializing an object to JSON text.
 */
package com.alibaba.fastjson;

/**
 * 描述 : fastjson 调用的短名（应用自己的代码）：l 解析为 JSONObject，m 解析为类（参数顺序与 JSON.parseObject 相反），w 转为 JSON 文本。
 */
public final class a_2 {

    private a_2() {
    }

    public static JSONObject l(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T m(Class<T> clazz, String text) {
        return JSON.parseObject(text, clazz);
    }

    public static String w(Object object) {
        return JSON.toJSONString(object);
    }
}
