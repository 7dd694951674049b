/*
 * Each instance wraps one private SharedPreferences file, chosen by name, with typed getters, a
 * get and put that dispatch on the value's type, and removal. Instances are cheap and not cached,
 * and every write goes through apply.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 工具类：init() 为默认文件，init(name) 为指定文件
 */
public class SPUtils {
    private static final String DEFAULT_NAME = "eldero_sp";

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // The Application is taken from UtilsInit at construction, and MODE_PRIVATE keeps the file
        // to this app.
        sp = UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return init(DEFAULT_NAME);
    }

    public static SPUtils init(String name) {
        // A null or blank name falls back to the default file, so init("  ") and init() read the
        // same data.
        if (StringUtils.isSpace(name)) {
            name = DEFAULT_NAME;
        }
        // Not cached: the Context already caches its SharedPreferences, and a new Application
        // (a new test run) must not see the old one's.
        return new SPUtils(name);
    }

    /**
     * 没有该键时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * 按默认值的类型读取；默认值为 null 时按字符串读取
     */
    public Object get(String key, Object defValue) {
        // The default's runtime type picks the getter, e.g. get("n", 0) calls getInt and returns
        // an Integer. A stored value of another type makes SharedPreferences throw
        // ClassCastException.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default, such as a Double, is read as a string through its toString. A null
        // default returns the stored string, or null.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /**
     * 按值的类型保存；其他类型存其 toString()，null 删除该键
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // null removes the key, so put(key, null) followed by getString(key) gives "".
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text, e.g. Double 1.5 becomes "1.5", and get with a Double
            // default then returns that String.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
