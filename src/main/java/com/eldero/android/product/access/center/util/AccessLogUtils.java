package com.eldero.android.product.access.center.util;

import android.util.Log;

import com.eldero.android.product.access.center.AccessCenterHelper;

/**
 * 描述：统一身份认证 日志工具类
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public class AccessLogUtils {

    // Every level logs under this single tag.
    private static final String TAG = "AccessLogUtils";

    /**
     * 打印 D 级别 log
     *
     * @param msg 日志信息
     */
    public static void logD(String msg) {
        // Logging needs both a live context and debug mode. The context check comes first, so the
        // helper is only queried once a context has been set. The same guard is used at every
        // level below.
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().isDebug()) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 打印 E 级别 log
     *
     * @param msg 日志信息
     */
    public static void logE(String msg) {
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().isDebug()) {
            Log.e(TAG, msg);
        }
    }

    /**
     * 打印 I 级别 log
     *
     * @param msg 日志信息
     */
    public static void logI(String msg) {
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().isDebug()) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 打印 V 级别 log
     *
     * @param msg 日志信息
     */
    public static void logV(String msg) {
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().isDebug()) {
            Log.v(TAG, msg);
        }
    }

    /**
     * 打印 W 级别 log
     *
     * @param msg 日志信息
     */
    public static void logW(String msg) {
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().isDebug()) {
            Log.w(TAG, msg);
        }
    }

}
