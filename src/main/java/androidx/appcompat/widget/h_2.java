/*
 * Static helpers: ARouter navigation by path, a file-existence check, a one-entry map, string
 * appending, linear interpolation and building an exception message.
 */
package androidx.appcompat.widget;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.HashMap;

/**
 * 描述 : 应用自己的小工具（短名）：打开路由、文件是否存在、单项 HashMap、字符串拼接、插值。
 */
public final class h_2 {

    private h_2() {
    }

    /** Opens the route path. */
    public static Object m(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** Whether a file or directory exists at path. */
    public static boolean p(String path) {
        return new File(path).exists();
    }

    /** A HashMap holding the one entry key → value. */
    public static <K, V> HashMap<K, V> k(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Appends a, b and c to sb. */
    public static void o(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
    }

    /** The value at t between start and end: (end - start) * t + from. */
    public static float b(float end, float start, float t, float from) {
        // Example: b(10, 2, 0.5f, 4) gives (10 - 2) * 0.5 + 4 = 8; the offset is from, not start,
        // so passing start as from gives an ordinary lerp.
        return (end - start) * t + from;
    }

    /** The message in sb followed by the exception; the tracker is not used. */
    public static String f(Exception e, StringBuilder sb, Object tracker) {
        // Uses e.toString(), so the exception's class name and message are appended to the builder
        // in place.
        return sb.append(e.toString()).toString();
    }
}
