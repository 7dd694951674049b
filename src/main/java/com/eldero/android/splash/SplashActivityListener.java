/*
 * Routes two callbacks back into one SplashActivity: a JmStatusView refresh re-runs the activity's
 * agreement request, and each value accepted as a Consumer goes to its download-permission
 * handler.
 */
package com.eldero.android.splash;

import com.eldero.android.widget.JmStatusView;

import io.reactivex.functions.Consumer;

public final class SplashActivityListener
        implements JmStatusView.OnRefreshListener, Consumer {
    public final SplashActivity activity;

    public SplashActivityListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onRefresh() {
        SplashActivity.invokeGetAgreement(this.activity);
    }

    @Override
    public final void accept(Object object) throws Exception {
        // The raw Consumer accepts any Object, so a value that is not a Boolean fails at this cast
        // with a ClassCastException.
        SplashActivity.invokeDownloadPermission(this.activity, (Boolean) object);
    }
}
