/*
 * Picks a cache root and hands out named subdirectories of it, creating them on demand. The root
 * is the app's external cache when storage is mounted and that directory is available, otherwise
 * the internal cache.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录工具类：外部存储可用时在应用的外部缓存目录下，否则在内部缓存目录下
 */
public class SDCardUtils {
    private SDCardUtils() {
    }

    /**
     * 外部存储是否已挂载
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 缓存根目录下名为 type 的子目录（不存在时创建）；type 为空时即缓存根目录
     */
    public static File getCacheDirectory(String type) {
        Context app = UtilsInit.getApp();
        // getExternalCacheDir can return null even when storage is mounted, and the null check
        // then falls back to the internal cache.
        File root = isSDCardEnable() ? app.getExternalCacheDir() : null;
        if (root == null) {
            root = app.getCacheDir();
        }
        File dir = StringUtils.isEmpty(type) ? root : new File(root, type);
        if (!dir.exists() && !dir.mkdirs()) {
            // A failed mkdirs is only logged and the directory is still returned, so callers must
            // cope with it not existing.
            JLog.e("SDCardUtils", "mkdirs failed: " + dir);
        }
        return dir;
    }

    /**
     * getCacheDirectory(type) 的绝对路径，末尾不带分隔符
     */
    public static String getCachePath(String type) {
        return getCacheDirectory(type).getAbsolutePath();
    }
}
