package com.eldero.android.product.access.filesdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldero.android.product.access.filesdk.ApplicationContext;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 描述 : 网络状态与 X5 阅读器支持判断
 */
public class CommonUtils {

    private CommonUtils() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * X5 阅读器能否打开这种扩展名的文件；内核未就绪或查询出错时为 false
     */
    public static boolean isSupportX5(Activity activity, String extensionName) {
        if (activity == null) {
            return false;
        }
        try {
            return TbsReaderView.isSupportExt(activity, extensionName);
        } catch (Throwable e) {
            return false;
        }
    }
}
