/*
 * Holds the service identifiers and JSON header strings for the external-user token calls,
 * including a header that carries the device's ANDROID_ID.
 */
package com.eldero.android.product.lzapp.user;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.UtilsInit;

/**
 * <pre>
 *     desc   : lz 外部用户信息获取配置
 * </pre>
 */
public class LzJissdkConfig {

    /**
     * 通过refresh_token获取新的外部用户token
     */
    public static final String GET_TOKEN_BY_REFRESH_TOKEN_ID = "lzsyrtdl";

    /**
     * 通过外部用户token获取外部用户全量信息
     */
    public static final String FIND_OUTSIDE_USER_BY_TOKEN_ID = "stgjpjhqyhxx";
    /**
     * token认证头
     */
    public static final String TOKEN_HEAD = "{\"Authorization\":\"Basic <BASIC_AUTH_CREDENTIALS>\"}";

    /**
     * Read once, when the class is initialized, through UtilsInit.getApp(). The application must
     * therefore be registered there before this class is first used.
     */
    @SuppressLint("HardwareIds")
    public static final String ID_ANDROID = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);

    /**
     * 认证头content(用户UUID  安卓)
     */
    public static final String AUTH_UUID_HEAD = "{\"Authorization\":\"Basic <BASIC_AUTH_CREDENTIALS>\",\"device_id\":\"" + ID_ANDROID + "\"}";

}
