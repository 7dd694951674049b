/*
 * Gives the status bar height by delegating to BarUtils.getStatusBarHeight.
 */
package com.eldero.android.complat;

/**
 * 状态栏高度
 */
public class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }
}
