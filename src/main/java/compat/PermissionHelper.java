package compat;

import android.content.Context;

/**
 * 描述 : 权限检查：ContextCompat.checkSelfPermission。
 */
public class PermissionHelper extends ColorCompat {

    protected PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
