/*
 * Routes push setup for the product: preInit and relInit hand initialization to PushHelper, while
 * alias binding and unbinding go straight to the Umeng PushAgent under the BaseConfig.ALIAS alias
 * type. Each alias call reports its outcome through a static method that only logs the success
 * flag and the message.
 */
package com.eldero.android.product.umpush.helper;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.JLog;
import com.umeng.message.PushAgent;

/**
 * 描述 : 产品的推送服务（/lz/app/UmPushConfig），初始化交给 PushHelper；启动、开关推送与旧模块相同
 */
@Route(path = "/lz/app/UmPushConfig")
public class UmPushConfig extends com.eldero.android.umpush.UmPushConfig {

    private static final String TAG = "UmPushConfig";

    @Override
    public void preInit(Context context) {
        PushHelper.preInit(context);
    }

    @Override
    public void relInit(Context context) {
        PushHelper.init(context);
    }

    @Override
    public void setAlias(Context context, String alias) {
        // The SDK callback delivers (isSuccess, message), and the lambda swaps them to fit the
        // (message, isSuccess) order of onSetAliasResult.
        PushAgent.getInstance(context).setAlias(alias, BaseConfig.ALIAS, (isSuccess, message) -> onSetAliasResult(message, isSuccess));
    }

    @Override
    public void deleteAlias(Context context, String alias) {
        // Uses the same alias type as setAlias, so the removed alias is the one setAlias bound for
        // this user.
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
}
