package com.eldero.android.product.access.center.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：统一身份认证 Shared 工具类
 * <p>
 * 使用前请先初始化
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SharedUtil {

    // A static context set by init. Every public method throws until it is set.
    private static Context mContext;

    /**
     * 检查是否初始化过
     *
     * @return 是否初始化
     */
    private static boolean checkedInitSuccess() {
        // This throws instead of returning false, so the false branches in the callers are never
        // reached.
        if (mContext == null) {
            throw new NullPointerException("请先调用init 方法初始化");
        }
        return true;
    }

    /**
     * 清除 shared
     *
     * @param fileName 指定文件名称
     */
    public static void clearSharedMethod(String fileName) {
        if (!checkedInitSuccess()) {
            return;
        }
        // Files are always opened in private mode, by name, so the same fileName always points at
        // the same store.
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // apply writes asynchronously, so a failed write is not reported to the caller.
        editor.apply();
    }

    /**
     * 初始化 Context
     *
     * @param pContext 上下文
     */
    public static void init(Context pContext) {
        mContext = pContext;
    }

    /**
     * 读取 Shared Boolean
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static boolean readBooleanMethod(String fileName, String key, boolean value) {
        if (!checkedInitSuccess()) {
            return false;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    /**
     * 读取 Shared Float
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static float readFloatMethod(String fileName, String key, float value) {
        if (!checkedInitSuccess()) {
            return 0f;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getFloat(key, value);
    }

    /**
     * 读取 Shared Int
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static int readIntMethod(String fileName, String key, int value) {
        if (!checkedInitSuccess()) {
            return 0;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(key, value);
    }

    /**
     * 读取 Shared Long
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static long readLongMethod(String fileName, String key, long value) {
        if (!checkedInitSuccess()) {
            return 0L;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(key, value);
    }

    /**
     * 读取 Shared
     * 支持 String / Int / Boolean / Float / Long
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static Object readSharedMethod(String fileName, String key, Object value) {
        if (!checkedInitSuccess()) {
            return null;
        }
        // The type is chosen by simple class name. A null default throws here, and unsupported
        // types return null.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            // When the key holds a different type, SharedPreferences throws ClassCastException.
            return sharedPreferences.getString(key, (String) value);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) value);
        }
        return null;
    }

    /**
     * 读取 Shared String
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    默认值
     * @return 存储的值
     */
    public static String readStringMethod(String fileName, String key, String value) {
        if (!checkedInitSuccess()) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, value);
    }

    /**
     * 删除 shared
     *
     * @param fileName 指定文件名称
     */
    public static void removeSharedMethod(String fileName) {
        if (!checkedInitSuccess()) {
            return;
        }
        // Clears every key in the file, exactly as clearSharedMethod does.
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 删除存储 key
     *
     * @param fileName 指定文件名称
     * @param key      键
     */
    public static void removeSharedMethod(String fileName, String key) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 存储 Shared Boolean
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeBooleanMethod(String fileName, String key, boolean value) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 存储 Shared Float
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeFloatMethod(String fileName, String key, float value) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * 存储 Shared Int
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeIntMethod(String fileName, String key, int value) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 存储 Shared Long
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeLongMethod(String fileName, String key, long value) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储 Shared
     * 支持 String / Int / Boolean / Float / Long
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeSharedMethod(String fileName, String key, Object value) {
        if (!checkedInitSuccess()) {
            return;
        }
        // A null value is ignored instead of removing the key.
        if (value == null) {
            return;
        }
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Unsupported types fall through, and apply then commits an empty edit.
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * 存储 Shared String
     *
     * @param fileName 指定文件名称
     * @param key      键
     * @param value    值
     */
    public static void writeStringMethod(String fileName, String key, String value) {
        if (!checkedInitSuccess()) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null value here removes the key, which SharedPreferences treats the same as remove.
        editor.putString(key, value);
        editor.apply();
    }

}
