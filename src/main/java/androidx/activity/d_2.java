/*
 * Small static helpers: b builds an ARouter postcard for a path and c navigates it at once, so c
 * is b followed by navigation(); a reads the wall clock and f concatenates.
 */
package androidx.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述 : 应用自己的小工具（短名）：路由 build / navigation、当前时间、字符串拼接。
 */
public final class d_2 {

    private d_2() {
    }

    /** The current time in milliseconds. */
    public static long a() {
        return System.currentTimeMillis();
    }

    /** A postcard for the route path. */
    public static Postcard b(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Opens the route path: the page is started, or the fragment / provider is returned. */
    public static Object c(String path) {
        return b(path).navigation();
    }

    /** first followed by second. */
    public static String f(String first, String second) {
        return first + second;
    }
}
