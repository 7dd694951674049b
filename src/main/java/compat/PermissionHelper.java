package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 描述 : 权限检查：ContextCompat.checkSelfPermission。
 */
public class PermissionHelper extends ContextCompat {

    protected PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
