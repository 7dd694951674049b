/*
 * Holds SPLASH_ID, which SplashModel.requestSplash passes to HttpUtils.jpaasPost.
 */
package com.eldero.android.splash;

public class SplashConfig {
    /**
     * 获取广告栏
     */
    public static final String SPLASH_ID = "splash";

}
