package support;

import androidx.core.app.ActivityCompat;

/**
 * 描述 : 即 androidx ActivityCompat（requestPermissions 等），另一名称。
 */
public class PermissionRequester extends ActivityCompat {

    protected PermissionRequester() {
    }
}
