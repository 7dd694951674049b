/*
 * Converts between px and dp, sp or the 750-unit weex viewport using the app's display metrics,
 * which are read again on each call. Adding 0.5 before the cast rounds to the nearest int: 10 dp
 * at density 2.75 is 27.5, which gives 28.
 */
package com.eldero.android.complat;

import android.util.DisplayMetrics;

/**
 * 尺寸换算：dp、sp、px，以及 weex 的 750 宽视口单位
 */
public class DensityUtils {
    /** weex 默认视口宽度 */
    private static final float WEEX_VIEWPORT_WIDTH = 750f;

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return UtilsInit.getApp().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕像素换成 weex 视口单位（屏宽为 750）
     */
    public static int px2vp(float pxValue) {
        // 540 px on a 1080 px wide screen gives 375, half the viewport.
        return (int) (pxValue * WEEX_VIEWPORT_WIDTH / metrics().widthPixels + 0.5f);
    }
}
