/*
 * Reads facts through a Context: the app's version name from the package manager, and the display
 * metrics of its resources.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 描述 : 应用自己的小工具（短名）：版本名、屏幕参数。
 */
public final class i_2 {

    /** Read and never used by its callers; holds no value. */
    public static String w;

    private i_2() {
    }

    /** The app's version name, or "" when the package cannot be read. */
    public static String k(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null for a package that declares none, so both that and a missing
            // package give callers the same non-null result.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The display metrics of the context's resources. */
    public static DisplayMetrics n(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
