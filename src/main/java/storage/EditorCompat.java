package storage;

import android.content.SharedPreferences;

/**
 * Compatibility helper for {@link android.content.SharedPreferences.Editor} that calls
 * <code>apply()</code> and falls back to <code>commit()</code> where <code>apply()</code> is missing.
 *
 * @deprecated Use <code>android.content.SharedPreferences.Editor</code> directly.
 */
@Deprecated
public final class EditorCompat {

    public static EditorCompat instance;

    public final Guard guard = new Guard();

    public static final class Guard { }

    /**
     * @deprecated Use <code>android.content.SharedPreferences.Editor</code> directly.
     */
    @Deprecated
    public final void applyOrCommit(SharedPreferences.Editor editor) {
        // apply() writes asynchronously; an Editor implementation without it throws
        // AbstractMethodError, so commit() writes synchronously instead, and its result is
        // ignored.
        try {
            editor.apply();
        } catch (AbstractMethodError unused) {
            editor.commit();
        }
    }

}
