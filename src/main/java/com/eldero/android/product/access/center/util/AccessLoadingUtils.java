/*
 * Keeps one loading dialog for each caller-supplied tag, so calls that share a tag share one
 * dialog. Showing reuses or creates the dialog for the tag, and hiding removes and dismisses it.
 * When the user cancels a dialog, the queued and running HTTP calls registered under the same tag
 * are cancelled through OkHttpUtils. After release the map is null, and every later show or hide
 * does nothing.
 */
package com.eldero.android.product.access.center.util;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.product.access.center.http.OkHttpUtils;
import com.eldero.android.product.access.center.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：统一身份认证 加载弹框的工具类
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public class AccessLoadingUtils {

    private Map<Object, LoadingDialog> mLoadingMap = new HashMap<>();

    /**
     * 隐藏等待层
     *
     * @param tag 关联标志
     */
    public void hideLoading(Object tag) {
        if (mLoadingMap == null) {
            return;
        }
        if (mLoadingMap.containsKey(tag)) {
            // The entry is removed before dismissing, so the next show for this tag builds a new
            // dialog.
            LoadingDialog dialog = mLoadingMap.remove(tag);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        if (mLoadingMap != null) {
            for (Object key : mLoadingMap.keySet()) {
                LoadingDialog dialog = mLoadingMap.get(key);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // The map is cleared and then nulled, which is what turns later show and hide calls
            // into no-ops.
            mLoadingMap.clear();
            mLoadingMap = null;
        }
    }

    /**
     * 显示等待层
     *
     * @param tag 关联标志
     */
    public void showLoading(Object tag) {
        showLoading(null, tag);
    }

    /**
     * 显示等待层
     *
     * @param hint 等待提示语
     * @param tag  关联标志
     */
    public void showLoading(String hint, Object tag) {
        if (mLoadingMap == null) {
            return;
        }
        LoadingDialog dialog = null;
        if (mLoadingMap.containsKey(tag)) {
            dialog = mLoadingMap.get(tag);
        } else {
            // If ContextUtil was never initialised, no dialog is created or stored and nothing is
            // shown.
            Context context = ContextUtil.getInstance().getContext();
            if (context != null) {
                dialog = new LoadingDialog(context);
                mLoadingMap.put(tag, dialog);
            }
        }
        if (dialog != null) {
            if (!TextUtils.isEmpty(hint)) {
                dialog.setHintData(hint);
            }
            // The tag is captured here, so cancelling stops exactly the requests that were started
            // with it.
            dialog.setOnCancelListener(dialogInterface -> {
                OkHttpUtils.getInstance().cancelAwaitingHttp(tag);
                OkHttpUtils.getInstance().cancelRunningHttp(tag);
            });
            dialog.show();
        }
    }

}
