// Stand-in for the Weex SDK (not served here): the storage the engine makes when the host sets none. The
// SDK keeps it in an SQLite table; here it is a private SharedPreferences file. Answers come at once, on the
// calling thread.
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultWXStorage implements IWXStorageAdapter {
    private static final String FILE = "WXStorage";
    private final SharedPreferences mPrefs;

    public DefaultWXStorage(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean ok = key != null && value != null && mPrefs.edit().putString(key, value).commit();
        if (listener != null) {
            listener.onReceived(StorageResultHandler.setItemResult(ok));
        }
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = key == null ? null : mPrefs.getString(key, null);
        if (listener != null) {
            listener.onReceived(StorageResultHandler.getItemResult(value));
        }
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        boolean ok = key != null && mPrefs.edit().remove(key).commit();
        if (listener != null) {
            listener.onReceived(StorageResultHandler.removeItemResult(ok));
        }
    }

    /** Nothing stays open between calls. */
    @Override
    public void close() {
    }
}
