/*
 * Weex SM4 methods. Each parses its JSON argument and hands it to answer, with a lambda that picks
 * the SM4Utils call, so success and error replies are handled in one place. Missing fields become
 * empty strings, and charset falls back to UTF-8.
 */
package com.eldero.android.product.module;

import com.eldero.android.product.utils.SM4Utils;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 国密 SM4（Weex 模块 "SM4"）：SM4Utils 的 ECB/CBC 加解密。
 * 参数 {"key", "data", "iv"（CBC）, "charset"（默认 UTF-8）}；密文为 Base64。密钥或密文有误时回调失败。
 */
public class SM4Module extends WXModule {

    @JSMethod
    public void encryptDataECB(String dataStr, JSCallback callback) throws JSONException {
        answer(dataStr, callback, "加密失败", d -> SM4Utils.encryptDataECB(d.optString("data"), d.optString("key"), d.optString("charset", "UTF-8")));
    }

    @JSMethod
    public void decryptDataECB(String dataStr, JSCallback callback) throws JSONException {
        answer(dataStr, callback, "解密失败", d -> SM4Utils.decryptDataECB(d.optString("data"), d.optString("key"), d.optString("charset", "UTF-8")));
    }

    @JSMethod
    public void encryptDataCBC(String dataStr, JSCallback callback) throws JSONException {
        answer(dataStr, callback, "加密失败", d -> SM4Utils.encryptDataCBC(d.optString("data"), d.optString("key"), d.optString("iv"), d.optString("charset", "UTF-8")));
    }

    @JSMethod
    public void decryptDataCBC(String dataStr, JSCallback callback) throws JSONException {
        answer(dataStr, callback, "解密失败", d -> SM4Utils.decryptDataCBC(d.optString("data"), d.optString("key"), d.optString("iv"), d.optString("charset", "UTF-8")));
    }

    /**
     * Like a Callable over the parsed JSON, but allowed to throw any checked exception the
     * SM4Utils calls declare.
     */
    private interface Cipher {
        String run(JSONObject data) throws Exception;
    }

    /** The cipher's text to the callback, or the failure text when the key or data is wrong. */
    private static void answer(String dataStr, JSCallback callback, String failure, Cipher cipher) throws JSONException {
        // Parsing sits outside the try, so malformed JSON throws JSONException to the Weex caller
        // instead of answering the callback.
        JSONObject data = new JSONObject(dataStr);
        try {
            WeexCallback.success(callback, cipher.run(data), "");
        } catch (Exception e) {
            WeexCallback.error(callback, failure);
        }
    }
}
