/*
 * Status bar helpers that act on an activity's window. setStatusBarColor paints a solid bar;
 * hideStatusBar makes it transparent and lays content out beneath it. Both end with
 * setStatusBarMode, which reads the current visibility flags and switches only the icon-darkness
 * bit. getStatusBarHeight lets a caller pad content that now sits under the bar.
 */
package com.eldero.android.complat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类。isDark 为 true 时状态栏文字、图标为深色（用于浅色背景）
 */
@SuppressWarnings("deprecation")
public class BarUtils {
    private BarUtils() {
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension is not found.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 设置状态栏背景色与文字深浅
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when the translucent flag is cleared and the window
        // draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarMode(activity, isDark);
    }

    /**
     * 沉浸式：状态栏透明，内容延伸到状态栏下面
     */
    public static void hideStatusBar(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarMode(activity, isDark);
    }

    /**
     * 只设置状态栏文字、图标的深浅
     */
    public static void setStatusBarMode(Activity activity, boolean isDark) {
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons; clearing it with & ~ leaves every other flag
        // untouched.
        vis = isDark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }
}
