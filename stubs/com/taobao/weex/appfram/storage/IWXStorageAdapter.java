// Stand-in for the Weex SDK (not served here): key/value storage of pages (the "storage" module's backend).
// Each answer is a map {result: "success"|"failed", data: value or "undefined"} (see StorageResultHandler).
package com.taobao.weex.appfram.storage;

import java.util.Map;

/**
 * Unlike the SDK's interface, this stub declares no length, getAllKeys or setItemPersistent.
 */
public interface IWXStorageAdapter {
    void setItem(String key, String value, OnResultReceivedListener listener);

    void getItem(String key, OnResultReceivedListener listener);

    void removeItem(String key, OnResultReceivedListener listener);

    void close();

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
