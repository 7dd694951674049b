/*
 * Shows a short toast through the Context held by ContextUtil.
 */
package com.eldero.android.product.access.center.util;

import android.widget.Toast;

import com.eldero.android.product.access.center.AccessCenterHelper;

/**
 * 描述：统一身份认证 消息提示工具类
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public class AccessToastUtils {

    /**
     * 显示 toast 信息
     *
     * @param msg 信息
     */
    public static void toastMsg(CharSequence msg) {
        // The message is dropped when no Context is set or when AccessCenterHelper turns default
        // toasts off.
        if (ContextUtil.getInstance().getContext() != null && AccessCenterHelper.get().getUseDefaultToast()) {
            Toast.makeText(ContextUtil.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
