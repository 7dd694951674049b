/*
 * Converts dp values to whole pixels for the current display.
 */
package com.eldero.android.product.access.center.util;

import android.content.Context;

/**
 * 描述：统一身份认证 尺寸换算
 */
public class DensityUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values: 10dp at density 2.75 is 27.5, plus
        // 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
