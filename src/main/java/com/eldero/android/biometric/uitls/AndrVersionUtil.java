package com.eldero.android.biometric.uitls;

import android.os.Build;

/**
 * @Description: android 版本适配
 */
public class AndrVersionUtil {

    /**
     * Android P 及以上
     */
    public static boolean isAboveAndrP() {
        // True on API 28 (P) and every later level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Android M 及以上
     */
    public static boolean isAboveAndrM() {
        // True on API 23 (M) and every later level; the keystore key specs below need at least
        // this level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
