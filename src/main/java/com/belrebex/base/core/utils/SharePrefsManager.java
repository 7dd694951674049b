/*
 * Wraps SharedPreferences in two cached instances: a common file and a per-user file chosen from
 * the current user id. Getters return fixed defaults (empty string, false, 0) when a key is
 * absent. Setters write with apply, so a change is visible in memory at once and saved to disk in
 * the background. Objects are stored as JSON strings through Jsons.
 */
package com.belrebex.base.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.Jsons;

import java.lang.reflect.Type;

/**
 * Key-value settings. getCommonInstance() is shared by every account on the device;
 * getInstance() belongs to the current user (its file is named after the user id).
 */
public class SharePrefsManager {

    /**
     * Both caches are read and replaced only inside the static synchronized getters.
     */
    private static SharePrefsManager sCommon;
    private static SharePrefsManager sUser;

    private final String mName;
    private final SharedPreferences mPrefs;

    private SharePrefsManager(String name) {
        // The file name is kept so that getInstance can detect a user switch.
        mName = name;
        mPrefs = ApplicationContext.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharePrefsManager getCommonInstance() {
        if (sCommon == null) {
            sCommon = new SharePrefsManager("qoffice_common");
        }
        return sCommon;
    }

    public static synchronized SharePrefsManager getInstance() {
        String name = "qoffice_user_" + AccountUtils.getInstance().getUserId();
        // A different user id means a different file: user 42 gets qoffice_user_42, and a later
        // switch to 43 replaces the cached instance with one for qoffice_user_43.
        if (sUser == null || !sUser.mName.equals(name)) {
            sUser = new SharePrefsManager(name);
        }
        return sUser;
    }

    public String getString(String key) {
        // An absent key reads as "" here, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    /**
     * The value stored as JSON under the key, or null when there is none or it does not parse.
     */
    public <T> T getBean(String key, Type type) {
        String json = getString(key);
        // An empty stored string reads as null, so setBean(key, null) followed by getBean(key,
        // type) gives null.
        return TextUtils.isEmpty(json) ? null : Jsons.<T>fromJson(json, type);
    }

    public void setBean(String key, Object bean) {
        putString(key, bean == null ? "" : Jsons.toJson(bean));
    }

    public SharedPreferences.Editor editor() {
        // Changes made on the returned editor are kept only after the caller calls apply or
        // commit.
        return mPrefs.edit();
    }
}
