/*
 * Turns each item from an upstream Observable into a runtime permission request through
 * RxPermissions, and emits one Boolean per item that is true only when every permission in the
 * array is granted.
 */
package permissions;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 描述 : RxPermissions.ensure(permissions)：上游每发出一项就申请一次权限，发出是否全部授予。
 */
public class PermissionTransformer implements ObservableTransformer<Object, Boolean> {

    private final RxPermissions rxPermissions;
    private final String[] permissions;

    public PermissionTransformer(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        // The explicit type argument ties ensure's transformer to the Object upstream; the array
        // is the one passed to the constructor, which keeps the reference without copying it.
        return rxPermissions.<Object>ensure(permissions).apply(upstream);
    }
}
