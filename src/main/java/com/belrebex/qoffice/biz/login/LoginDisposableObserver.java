/*
 * Error handling shared by requests made from login screens. onError hides the screen's progress
 * dialog when the screen is an AppBaseActivity and toasts the message that
 * ErrorCodeUtil.handleLogin derives. Subclasses supply onNext and may override onComplete.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a login-service request made from a screen: a failure closes the screen's progress
 * dialog and shows the server's message; completion needs no handling.
 */
public abstract class LoginDisposableObserver<T> extends DisposableObserver<T> {

    private final Activity mActivity;

    public LoginDisposableObserver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onError(Throwable e) {
        if (mActivity instanceof AppBaseActivity) {
            ((AppBaseActivity) mActivity).hideProgressDialog();
        }
        ErrorCodeUtil.handleLogin(e, (code, message) -> {
            // The toast is skipped once the activity is finishing.
            if (!mActivity.isFinishing()) {
                ToastUtil.show(mActivity, message);
            }
        });
    }

    @Override
    public void onComplete() {
    }
}
