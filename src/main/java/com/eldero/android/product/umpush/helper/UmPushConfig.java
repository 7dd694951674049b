package com.eldero.android.product.umpush.helper;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.IUmengCallback;
import com.eldero.android.complat.JLog;
import com.eldero.android.service.UmPushService;
import com.umeng.message.PushAgent;

/**
 * 描述 : 产品的推送服务（/lz/app/UmPushConfig），初始化交给 PushHelper
 */
@Route(path = "/lz/app/UmPushConfig")
public class UmPushConfig implements UmPushService {

    private static final String TAG = "UmPushConfig";

    @Override
    public void init(Context context) {
    }

    @Override
    public void preInit(Context context) {
        PushHelper.preInit(context);
    }

    @Override
    public void relInit(Context context) {
        PushHelper.init(context);
    }

    @Override
    public void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    public void setAlias(Context context, String alias) {
        PushAgent.getInstance(context).setAlias(alias, BaseConfig.ALIAS, (isSuccess, message) -> onSetAliasResult(message, isSuccess));
    }

    @Override
    public void deleteAlias(Context context, String alias) {
        PushAgent.getInstance(context).deleteAlias(alias, BaseConfig.ALIAS, (isSuccess, message) -> onDeleteAliasResult(message, isSuccess));
    }

    /**
     * 设置别名的结果
     */
    public static void onSetAliasResult(String message, boolean isSuccess) {
        JLog.i(TAG, "setAlias：" + isSuccess + " " + message);
    }

    /**
     * 删除别名的结果
     */
    public static void onDeleteAliasResult(String message, boolean isSuccess) {
        JLog.i(TAG, "deleteAlias：" + isSuccess + " " + message);
    }

    @Override
    public void enable(Context context, IUmengCallback callback) {
        PushAgent.getInstance(context).enable(new com.umeng.message.IUmengCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (callback != null) {
                    callback.onFailure(s, s1);
                }
            }
        });
    }

    @Override
    public void disable(Context context, IUmengCallback callback) {
        PushAgent.getInstance(context).disable(new com.umeng.message.IUmengCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (callback != null) {
                    callback.onFailure(s, s1);
                }
            }
        });
    }
}
