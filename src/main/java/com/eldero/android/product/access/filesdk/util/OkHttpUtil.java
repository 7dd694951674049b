/*
 * Lazily builds one shared OkHttpClient for file transfer using double-checked locking. It uses a
 * 30 second connect timeout and 120 second read and write timeouts.
 */
package com.eldero.android.product.access.filesdk.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 描述 : 文件下载用的 OkHttpClient（读写超时较长），全局一个
 */
public class OkHttpUtil {

    /**
     * volatile makes the fully built client visible to other threads once assigned, which the
     * unsynchronized first null check depends on.
     */
    private static volatile OkHttpClient fileClient;

    private OkHttpUtil() {
    }

    public static OkHttpClient getFileClient() {
        if (fileClient == null) {
            synchronized (OkHttpUtil.class) {
                if (fileClient == null) {
                    fileClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return fileClient;
    }
}
