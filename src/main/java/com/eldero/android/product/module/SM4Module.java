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
        JSONObject data = new JSONObject(dataStr);
        try {
            WeexCallback.success(callback, SM4Utils.encryptDataECB(data.optString("data"), data.optString("key"), data.optString("charset", "UTF-8")), "");
        } catch (Exception e) {
            WeexCallback.error(callback, "加密失败");
        }
    }

    @JSMethod
    public void decryptDataECB(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        try {
            WeexCallback.success(callback, SM4Utils.decryptDataECB(data.optString("data"), data.optString("key"), data.optString("charset", "UTF-8")), "");
        } catch (Exception e) {
            WeexCallback.error(callback, "解密失败");
        }
    }

    @JSMethod
    public void encryptDataCBC(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        try {
            WeexCallback.success(callback, SM4Utils.encryptDataCBC(data.optString("data"), data.optString("key"), data.optString("iv"), data.optString("charset", "UTF-8")), "");
        } catch (Exception e) {
            WeexCallback.error(callback, "加密失败");
        }
    }

    @JSMethod
    public void decryptDataCBC(String dataStr, JSCallback callback) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        try {
            WeexCallback.success(callback, SM4Utils.decryptDataCBC(data.optString("data"), data.optString("key"), data.optString("iv"), data.optString("charset", "UTF-8")), "");
        } catch (Exception e) {
            WeexCallback.error(callback, "解密失败");
        }
    }
}
