/*
 * Helpers for wrapping a new fragment transaction, starting a StringBuilder and logging at error
 * level.
 */
package androidx.activity.result;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/**
 * 描述 : 应用自己的小工具（短名）：开始 Fragment 事务、StringBuilder 与日志。
 */
public final class c_2 {

    private c_2() {
    }

    /** A new transaction on manager (both arguments are the same manager). */
    public static a_2 b(FragmentManager same, FragmentManager manager) {
        return new a_2(manager);
    }

    public static StringBuilder f(String text) {
        return new StringBuilder(text);
    }

    /** Logs sb followed by text under tag. */
    public static void p(StringBuilder sb, String text, String tag) {
        // The text is appended to sb itself before logging, so the caller's builder keeps it
        // afterwards.
        Log.e(tag, sb.append(text).toString());
    }
}
