/*
 * Resizes an activity's content view to the visible window area while the soft keyboard is open,
 * and restores full height when it closes. The constructor registers a global layout listener on
 * the first child of android.R.id.content. On each layout pass the listener measures the visible
 * frame and, when that value has changed, rewrites the child's layout height.
 */
package com.eldero.android.agreement.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.eldero.android.complat.BarUtils;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The content view must already be set, because getChildAt(0) returns null otherwise and the
     * next line throws. The listener lambda keeps this instance reachable, so the object discarded
     * in assistActivity stays alive.
     */
    private AndroidBug5497Workaround(Activity activity) {
        //获取contentview
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);

        //注册布局监听到View的全局布局树
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());

        //获取contentview的布局参数
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 适配键盘顶起不重新测量布局全面屏
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * 重新计算usableHeight
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //减去状态栏的高度
        return (r.bottom - r.top) - BarUtils.getStatusBarHeight();
    }

    /**
     * 重新设置usableHeight
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            //计算键盘高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard counts as open when the gap exceeds a quarter of the root height, and
            // the new height then equals the visible frame height. Example: root 2000, frame 1100
            // and status bar 60 give usable 1040 and a gap of 960, which is over 500, so the
            // height becomes 1100; otherwise it is -1 (MATCH_PARENT).
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + BarUtils.getStatusBarHeight();
            } else {
                frameLayoutParams.height = -1;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
