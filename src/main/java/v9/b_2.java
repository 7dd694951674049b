/*
 * Adds nothing to PermissionTransformer; the constructor passes the RxPermissions and the
 * permission array straight through.
 */
package v9;

import com.tbruyelle.rxpermissions2.RxPermissions;

import permissions.PermissionTransformer;

/**
 * 描述 : {@link PermissionTransformer} 的短名（RxPermissions.ensure）。
 */
public class b_2 extends PermissionTransformer {

    public b_2(RxPermissions rxPermissions, String[] permissions) {
        super(rxPermissions, permissions);
    }
}
