/*
 * Static wrappers over the shared network helper and the X5 reader's extension check, so
 * file-module code asks about connectivity and reader support in one place.
 */
package com.eldero.android.product.access.filesdk.util;

import android.app.Activity;

import com.eldero.android.complat.NetworkUtils;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 描述 : 网络状态与 X5 阅读器支持判断
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNetAvailable() {
        return NetworkUtils.isConnected();
    }

    public static boolean isWifi() {
        return NetworkUtils.isWifiConnected();
    }

    /**
     * X5 阅读器能否打开这种扩展名的文件；内核未就绪或查询出错时为 false
     */
    public static boolean isSupportX5(Activity activity, String extensionName) {
        if (activity == null) {
            return false;
        }
        try {
            // Any Throwable is caught, including errors thrown when the reader core cannot answer,
            // so callers get false instead of a crash.
            return TbsReaderView.isSupportExt(activity, extensionName);
        } catch (Throwable e) {
            return false;
        }
    }
}
