/*
 * Weex settings methods that look up the setting service through ARouter on every call and answer
 * the page from its SettingContract callback. getCacheSize reports the computed size. clearCache
 * shows a confirm dialog and calls the service's clearCache only when the positive button is
 * pressed. Each path gives one reply: an error when the service is missing or the user cancels,
 * success when the service calls back.
 */
package com.eldero.android.product.module;

import android.app.Activity;

import com.eldero.android.complat.SPUtils;
import com.eldero.android.setting.SettingContract;
import com.eldero.android.setting.SettingService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import router.ARouterHelper;

/**
 * 描述 : 设置（Weex 模块 "LZSetting"）：缓存大小与清除缓存，与设置页一样交给 SettingService。
 */
public class SettingModule extends WXModule {

    /** 设置服务（与设置页同一个），没有时为 null */
    private static SettingService settingService() {
        // Resolved fresh on each call instead of cached, so each request sees whatever the route
        // gives at that moment.
        return (SettingService) ARouterHelper.build("/setting/SettingModel").navigation();
    }

    /**
     * 缓存大小（已格式化的文本）
     */
    @JSMethod
    public void getCacheSize(JSCallback callback) {
        SettingService settingService = settingService();
        if (settingService == null) {
            WeexCallback.error(callback, "设置服务不可用");
            return;
        }
        // Only computeSuccess answers; clearSuccess stays empty because this request never clears.
        settingService.computeCacheSize(new SettingContract.Callback() {
            @Override
            public void clearSuccess() {
            }

            @Override
            public void computeSuccess(String size) {
                WeexCallback.success(callback, size, "获取成功");
            }
        });
    }

    /**
     * 清除缓存：先请用户确认，确认后清空并回调；取消时回调失败
     */
    @JSMethod
    public void clearCache(JSCallback callback) {
        // The dialog is built on the Weex instance's context, and the page's callback is answered
        // from whichever button is pressed.
        new JmDialog.Builder(mWXSDKInstance.getContext()).setMessage("是否需要清空所有缓存")
                .setPositiveButton("清空", (which, text, value) -> onClearCacheConfirmed(this, callback, which, text, value))
                .setNegativeButton("取消", (which, text, value) -> WeexCallback.error(callback, "已取消"))
                .create().show();
    }

    public static void onClearCacheConfirmed(SettingModule module, JSCallback callback, int which, String text, String value) {
        // The service is looked up again at confirm time. If it has gone by then, the page still
        // gets an error reply instead of none.
        SettingService settingService = settingService();
        if (settingService == null) {
            WeexCallback.error(callback, "设置服务不可用");
            return;
        }
        // Mirrors getCacheSize: only clearSuccess replies, with no data, because computeSuccess is
        // not expected on this path.
        settingService.clearCache(new SettingContract.Callback() {
            @Override
            public void clearSuccess() {
                WeexCallback.success(callback, "清除成功");
            }

            @Override
            public void computeSuccess(String size) {
            }
        });
    }

    /**
     * 清除完成提示框的确定键：只关闭提示框
     */
    public static void onClearCacheDone(int which, String text, String value) {
    }

    /**
     * 不同意隐私协议：记为未同意（下次启动重新询问），退出应用
     */
    public static void onAgreementRefused(SettingModule module, int which, String text) {
        // Stores false under "agreePolicy" before leaving. finishAffinity then closes the task's
        // activities, but only when the context is an Activity.
        SPUtils.init().put("agreePolicy", false);
        if (module.mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) module.mWXSDKInstance.getContext()).finishAffinity();
        }
    }
}
