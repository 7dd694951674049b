// Stand-in for the Weex SDK (not served here): the "storage" module of pages, over the engine's
// IWXStorageAdapter; each answer goes to the page's callback as the adapter gave it.
package com.taobao.weex.appfram.storage;

import android.text.TextUtils;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Pages get only getItem and setItem here; the SDK's module also offers removeItem, length,
 * getAllKeys and setItemPersistent.
 */
public class WXStorageModule extends WXModule {
    private IWXStorageAdapter mStorageAdapter;

    private IWXStorageAdapter ability() {
        if (mStorageAdapter == null) {
            mStorageAdapter = WXSDKEngine.getIWXStorageAdapter();
        }
        return mStorageAdapter;
    }

    @JSMethod(uiThread = false)
    public void getItem(String key, JSCallback callback) {
        if (TextUtils.isEmpty(key)) {
            StorageResultHandler.handleInvalidParam(callback);
            return;
        }
        IWXStorageAdapter adapter = ability();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        adapter.getItem(key, data -> {
            if (callback != null) {
                callback.invoke(data);
            }
        });
    }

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
        adapter.setItem(key, value, data -> {
            if (callback != null) {
                callback.invoke(data);
            }
        });
    }

    /** Called when the instance is destroyed: closes the adapter. */
    public void destroy() {
        if (mStorageAdapter != null) {
            mStorageAdapter.close();
        }
    }
}
