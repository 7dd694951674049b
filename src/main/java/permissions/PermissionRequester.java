package permissions;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 描述 : 运行时权限申请：即 RxPermissions（request(String...) → Observable<Boolean>），另一名称。
 */
public class PermissionRequester extends RxPermissions {

    public PermissionRequester(Activity activity) {
        super(activity);
    }
}
