/*
 * Resizes the activity's content view to the part of the window left visible, so content covered
 * by an on-screen keyboard stays reachable. assistActivity attaches a global-layout listener that
 * measures the visible height on every layout pass and only relayouts when that height has
 * changed.
 */
package com.eldero.android.jssdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldero.android.complat.BarUtils;

public class AndroidBug5497Workaround {
    // Activity 内容容器视图（android.R.id.content）的子视图
    private View mChildOfContent;
    // 上次可见高度
    private int usableHeightPrevious;
    // 内容子视图的布局参数
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        // 获取 Activity 中内容容器视图（android.R.id.content）
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The listener holds this instance, so it lives as long as the view tree without any
        // stored reference.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity controller) {
        new AndroidBug5497Workaround(controller);
    }

    // 计算视图可见高度
    private int computeUsableHeight() {
        Rect r = new Rect();
        // 获取 mChildOfContent 可见区域，r 的四个值是到跟布局四个边的距离
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The status bar height is subtracted here and added back when the new height is set.
        return (r.bottom - r.top - BarUtils.getStatusBarHeight());
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // 计算当前视图的实际高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // 计算当前视图高度和实际高度差（键盘高度）
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000, visible frame 1100, status bar 80 gives usable 1020 and
            // difference 980, above 500, so the height becomes 1100; with a visible frame of 1920
            // the difference is 160 and the height returns to MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = BarUtils.getStatusBarHeight() + (usableHeightSansKeyboard - heightDifference);
            } else {
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
