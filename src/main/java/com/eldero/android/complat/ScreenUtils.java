/*
 * Screen width and height in pixels, read fresh from the application's display metrics on every
 * call.
 */
package com.eldero.android.complat;

/**
 * 屏幕尺寸（px）
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return UtilsInit.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return UtilsInit.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
