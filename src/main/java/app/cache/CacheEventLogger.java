/*
 * Holds a lazily created shared instance, a shared zero-length c_2 array, and a check on activity
 * or fragment class names. The check returns false only for an exact match in a fixed list of
 * names.
 */
package app.cache;

import android.text.TextUtils;

import com.facebook.cache.common.CacheEventListener;

/**
 * 缓存事件监听器的单例
 *
 */
public final class CacheEventLogger implements CacheEventListener {

    public static final kotlin.coroutines.c_2[] EMPTY = new kotlin.coroutines.c_2[0];

    //=================================Props====================================
    public static CacheEventLogger instance;


    //=================================Method===================================
    public CacheEventLogger() {

    }

    //=================================Call=====================================
    // Returns false for the listed class names, true for all others and for empty input
    public static boolean shouldTrack(String className) {
        // TextUtils.isEmpty is true for both null and "", so a null name never reaches the switch,
        // where switching on a null String would throw a NullPointerException.
        if (TextUtils.isEmpty(className)) return true;
        // String switch cases use equals, so only exact fully qualified names match; a subclass
        // name or a different case falls to default.
        switch (className) {
            case "com.tenma.ventures.navigation.BottomNavigationActivity":
            case "cn.ingxin.chatkeyboard.lib.ui.EmoticonFragment":
            case "org.jer.lib.ui.LoadingDialogFragment":
            case "com.yanzhenjie.permission.PermissionActivity":
            case "com.tbruyelle.rxpermissions2.RxPermissionsFragment":
            case "com.tenma.ventures.navigation.PSubjectFragment":
            case "com.bumptech.glide.manager.SupportRequestManagerFragment":
            case "com.sqk.emojirelease.FaceFragment":
            case "cn.ingxin.chatkeyboard.lib.ui.EmoticonPageFragment":
                return false;
            default:
                return true;
        }
    }

    //=================================Call=====================================
    public static synchronized CacheEventLogger getInstance() {
        // The synchronized method stops two threads from each creating an instance on first use;
        // the public constructor can still make others.
        if (null == instance) instance = new CacheEventLogger();
        return instance;
    }

}
