/*
 * Process-wide singleton holding the access-center settings: the app's ListenerConfig, fixed
 * feature switches, a lazily made FaceManager and loading helper, and a flag that lets only one
 * login page be open at a time. startAccessLogin sets the flag and launches LoginContainerActivity
 * in a new task. stopAccessLogin clears the flag and drops the loading helper, so the two must be
 * paired or later token failures will not open the page again.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.util.AccessLoadingUtils;
import com.eldero.android.product.access.center.util.ContextUtil;

/**
 * 描述：统一身份认证 入口：配置（回调、提示、加载框、token 失效自动登录）与登录页的打开、关闭
 * <p>
 * 上下文由 ContextUtil 提供（InitUtils.initAccessCenterSdk 初始化）
 */
public class AccessCenterHelper {

    /**
     * volatile so a thread in the double-checked get sees a fully built instance.
     */
    private static volatile AccessCenterHelper instance;

    private ListenerConfig listenerConfig;
    private AccessLoadingUtils accessLoadingUtils;
    private FaceManager faceManager;
    // 登录页已打开（到 stopAccessLogin 为止），避免多个请求同时 token 失效时重复打开
    private boolean loginStarted;

    private AccessCenterHelper() {
    }

    public static AccessCenterHelper get() {
        if (instance == null) {
            synchronized (AccessCenterHelper.class) {
                if (instance == null) {
                    instance = new AccessCenterHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 接入方回调配置，未配置时为 null
     */
    public ListenerConfig getListenerConfig() {
        return listenerConfig;
    }

    /**
     * 接入方登记回调（InitUtils.initAccessCenterSdk）
     */
    public void setListenerConfig(ListenerConfig listenerConfig) {
        this.listenerConfig = listenerConfig;
    }

    /**
     * 调试模式（可调试的安装包）才输出日志
     */
    public boolean isDebug() {
        Context context = ContextUtil.getInstance().getContext();
        // Reads the debuggable flag from the application info; with no context yet it reports
        // false.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 使用默认的 toast 提示
     */
    public boolean getUseDefaultToast() {
        return true;
    }

    /**
     * 使用默认的请求加载框：加载框是窗口，需要页面的上下文，而 ContextUtil 持有的是应用上下文，所以不使用
     */
    public boolean getUseDefaultLoading() {
        return false;
    }

    /**
     * 人脸认证（实名认证页在身份未认证时使用），一个实例反复使用：每次先 init 再 start
     */
    public synchronized FaceManager getFaceManager() {
        // Created lazily under the object lock, the same lock that guards the loading helper and
        // the login flag.
        if (faceManager == null) {
            faceManager = new FaceManager();
        }
        return faceManager;
    }

    public AccessLoadingUtils getAccessLoadingUtils() {
        synchronized (this) {
            if (accessLoadingUtils == null) {
                accessLoadingUtils = new AccessLoadingUtils();
            }
            return accessLoadingUtils;
        }
    }

    /**
     * token 失效（且刷新失败）时自动打开登录页
     */
    public boolean isAutoInvalidLogin() {
        return true;
    }

    /**
     * 打开统一身份认证登录页；已打开或未初始化时不做处理。可在任意线程调用
     */
    public void startAccessLogin() {
        Context context = ContextUtil.getInstance().getContext();
        synchronized (this) {
            // The check and the set share one lock, so two threads hitting a token failure at once
            // open only one page. Without a context nothing can be started, and the flag stays
            // unset.
            if (context == null || loginStarted) {
                return;
            }
            loginStarted = true;
        }
        Intent intent = new Intent(context, LoginContainerActivity.class);
        // NEW_TASK is needed because the context may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录页关闭：之后可再次打开；释放加载框
     */
    public void stopAccessLogin() {
        synchronized (this) {
            loginStarted = false;
            if (accessLoadingUtils != null) {
                // Released and dropped here, so the next getAccessLoadingUtils builds a fresh
                // helper.
                accessLoadingUtils.release();
                accessLoadingUtils = null;
            }
        }
    }

}
