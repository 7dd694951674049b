/*
 * Holds the identifier MainModle sends when requesting the shortcut list.
 */
package com.eldero.android.main;

public class MainConfig {
    //快捷方式长按
    public static final String SHORTCUT_ID = "findLongpressShortcut";
}
