/*
 * Extends the Weex storage module so that the value stored under the key "userInfo" is
 * AES-encrypted into a hex string before it reaches the storage adapter and is decrypted when read
 * back, while every other key passes through unchanged. getItem and setItem check their arguments,
 * get the adapter through ability(), and hand the adapter a dispatcher object that carries the JS
 * callback. The static invokeGetItemCallback and invokeSetItemCallback pass a result map to
 * getItemDone or setItemDone, which reply to JS. destroy closes the same cached adapter.
 */
package com.eldero.android.weex.storage;

import android.os.Build;
import android.text.TextUtils;


import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.main.CallbackDispatcher;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.StorageResultHandler;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;
import java.util.Objects;

public class MyStorageModule extends WXStorageModule {

    /**
     * Static entry point that sends a set-item result map to the JS callback without changing it.
     */
    public static void invokeSetItemCallback(JSCallback jsCallback, Map map) {
        setItemDone(jsCallback, map); 
    }

    /**
     * Filled in on first use by ability(). If the engine has no adapter it stays null, and the
     * engine is asked again on the next call.
     */
    private IWXStorageAdapter mStorageAdapter;
    private IWXStorageAdapter ability() {
        if (mStorageAdapter != null) {
            return mStorageAdapter;
        }
        mStorageAdapter = WXSDKEngine.getIWXStorageAdapter();
        return mStorageAdapter;
    }

    public static void invokeGetItemCallback(String key, JSCallback jsCallback, Map map) {
        getItemDone(key, jsCallback, map);
    }

    private static void getItemDone(
            String key,
            JSCallback jsCallback,
            Map map) {
        // Only the "userInfo" entry is decrypted. Its map must contain a non-null "data" value, or
        // requireNonNull throws a NullPointerException before the callback runs.
        if ("userInfo".equals(key)) {
            String data = Objects.requireNonNull(map.get("data")).toString();
            // The literal text "undefined" is not a hex ciphertext, so it is returned as it is.
            if (!"undefined".equals(data)) {
                String decrypt = data;
                // If decryption throws, decrypt keeps the raw stored text, so JS receives the
                // ciphertext instead of an error.
                try {
                    decrypt = EncryptUtils.decryptHexStringAES(data, BaseConfig.APPWORD, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On API 24 and above "data" is replaced with Map.replace; on older levels with put.
                if(Build.VERSION.SDK_INT >= 24 && decrypt != null){
                    map.replace("data", decrypt);
                }else{
                    if (decrypt != null) {
                        map.put("data", decrypt);
                    }
                }
            }
        }

        // With a null callback the result is silently dropped.
        if (jsCallback != null) {
            jsCallback.invoke(map);
        }
    }

    private static void setItemDone(JSCallback jsCallback, Map map) {
        if (jsCallback != null) {
            jsCallback.invoke(map);
        }
    }

    @Override
    public void destroy() {
        IWXStorageAdapter adapter = ability();
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    @JSMethod(uiThread = false)
    public void getItem(String key, JSCallback callback) {
        // An empty or null key is rejected before the adapter is looked up, so an invalid call
        // never triggers the engine lookup.
        if (TextUtils.isEmpty(key)) {
            StorageResultHandler.handleInvalidParam(callback);
            return;
        }
        IWXStorageAdapter adapter = ability();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        adapter.getItem(key, new CallbackDispatcher(key,callback,2));
    }

    @Override
    @JSMethod(uiThread = false)
    public void setItem(String key, String value, JSCallback callback) {
        if (TextUtils.isEmpty(key) || value == null) {
            StorageResultHandler.handleInvalidParam(callback);
            return;
        }
        IWXStorageAdapter adapter = ability();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        /**
         * key : userInfo vlaue:用户信息
         */
        if("userInfo".equals(key)){
            value = EncryptUtils.encryptAES2HexString(value, BaseConfig.APPWORD, "");
        }
        adapter.setItem(key, value, new ArticleActionDispatcher(27,callback));
    }
}
