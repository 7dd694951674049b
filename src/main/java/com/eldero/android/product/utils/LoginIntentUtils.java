/*
 * Opens the Weex login page through ARouter, passing it the login URL and the title "登录".
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.base.BaseConfig;

import router.ARouterHelper;

/**
 * 登录跳转
 */

public class LoginIntentUtils {

    public static void intentLogin(Context context){
        // Defaults to showing the one-key login option.
        intentLogin(context,true);
    }

    public static void intentLogin(Context context, boolean showOneKeyLogin){
        // The flag is appended after "&" as the text true or false.
        String url = BaseConfig.LOGIN_WEEX_URL+"&showOneKeyLogin="+ showOneKeyLogin;
        ARouterHelper.getInstance().build("/weex/WXLoginActivity")
                .withString("url", url)
                .withString("title", "登录")
                .navigation();
    }
}
