/*
 * Reports the app version as an empty name and code -1.
 */
package com.belrebex.base.core.utils;

public class AppUtils {

    public static String getAppVersionName(){
        return "";
    }

    public static int getAppVersionCode(){
        return -1;
    }

}
