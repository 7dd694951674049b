/*
 * Exposes AES and RSA encryption and decryption to Weex. Each method parses a JSON argument
 * holding "key" and "data" and passes both to the matching EncryptUtils call. The result goes to
 * the callback through WeexCallback.success with an empty message.
 */
package com.eldero.android.weex.crypto;

import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加解密扩展模块
 */
public class CryptoModule extends WXModule {

    @JSMethod
    public void encrypt(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        // A missing field reads as an empty string through optString, not null, and is passed on
        // unchanged.
        String key = data.optString("key");
        String value = data.optString("data");
        String encryptStr = EncryptUtils.encryptAES2HexString(value, key, "");
        WeexCallback.success(callback, encryptStr, "");
    }

    @JSMethod
    public void decrypt(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        String key = data.optString("key");
        String value = data.optString("data");
        // Counterpart of encrypt: it feeds data to decryptHexStringAES with the same key and the
        // same empty third argument that encrypt gives encryptAES2HexString.
        String decryptStr = EncryptUtils.decryptHexStringAES(value, key, "");
        WeexCallback.success(callback, decryptStr, "");
    }
    @JSMethod
    public void encryptRSA(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        String key = data.optString("key");
        String value = data.optString("data");
        // The RSA calls take only data and key, without the third argument the AES calls receive.
        String encryptStr = EncryptUtils.encryptRSA(value, key);
        WeexCallback.success(callback, encryptStr, "");
    }

    @JSMethod
    public void decryptRSA(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        String key = data.optString("key");
        String value = data.optString("data");
        String decryptStr = EncryptUtils.decryptRSA(value, key);
        WeexCallback.success(callback, decryptStr, "");
    }
}
