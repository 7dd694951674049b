/*
 * Gives Weex JS a plain key-value store backed by the store from SPUtils.init(). Each method does
 * one SPUtils call and reports success through WeexCallback, with no encryption and no failure
 * path.
 */
package com.eldero.android.weex.storage;

import com.eldero.android.complat.SPUtils;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class StorageModule extends WXModule {

    @JSMethod
    public void getAllKeys(JSCallback callback) {
        // Takes every stored key and copies it into a list that is sent to JS.
        Map<String, ?> all = SPUtils.init().getAll();
        Set<String> keys = all.keySet();
        ArrayList<String> list = new ArrayList<>(keys);
        WeexCallback.success(callback,list,"获取成功");
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        // A missing key returns an empty string, so JS cannot tell an absent key from a stored
        // empty value.
        String result = SPUtils.init().getString(key,"");
        WeexCallback.success(callback,result,"取值成功");
    }

    @JSMethod
    public void removeItem(String key,JSCallback callback) {
        // Reports success whether or not the key existed.
        SPUtils.init().remove(key);
        WeexCallback.success(callback,"删除成功");
    }

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        SPUtils.init().putString(key, value);
        WeexCallback.success(callback,"保存成功");
    }
}
