// Stand-in for the Umeng push SDK (not served here): PushAgent. There is no push channel here, so
// registration, aliases and enable/disable all answer with the SDK's failure callback ("not available");
// the settings the app gives it (resource package, click handler) are kept.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;

public class PushAgent {

    /** 推送通道不可用时的错误码与说明 */
    public static final String ERROR_CODE = "-1";
    public static final String ERROR_NOT_AVAILABLE = "push service not available";

    private static PushAgent instance;

    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        resourcePackageName = context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_CODE, ERROR_NOT_AVAILABLE);
        }
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** 应用启动统计；没有推送通道时不上报 */
    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, ERROR_NOT_AVAILABLE);
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, ERROR_NOT_AVAILABLE);
        }
    }

    public void enable(IUmengCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_CODE, ERROR_NOT_AVAILABLE);
        }
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_CODE, ERROR_NOT_AVAILABLE);
        }
    }
}
