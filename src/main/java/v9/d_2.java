/*
 * RxPermissions bound to an activity; a(...) forwards to request, whose Observable emits true only
 * if every listed permission is granted.
 */
package v9;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 描述 : RxPermissions 的短名：a(String...) 即 request。
 */
public class d_2 extends RxPermissions {

    public d_2(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> a(String... permissions) {
        return request(permissions);
    }
}
