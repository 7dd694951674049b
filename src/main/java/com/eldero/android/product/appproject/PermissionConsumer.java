/*
 * An RxJava Consumer that forwards each received result, with the task fixed at construction, to
 * one of three static handlers chosen by a fixed selector.
 */
package com.eldero.android.product.appproject;

import com.eldero.android.product.utils.PositionPermission;

import task.CheckEncodeFinishedTask;

import io.reactivex.functions.Consumer;

public final class PermissionConsumer implements Consumer {
    // Selects which handler accept() forwards to.
    public final int kind;
    public final CheckEncodeFinishedTask source;

    public PermissionConsumer(CheckEncodeFinishedTask source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object result) {
        int k = kind;
        CheckEncodeFinishedTask src = source;
        // Kinds 0 and 1 both go to SplashActivity; any other kind goes to
        // PositionPermission.onPermissionResult.
        switch (k) {
            case 0:
                SplashActivity.forwardInitDataEventAlt(src, result);
                break;
            case 1:
                SplashActivity.forwardDownloadClickEvent(src, result);
                break;
            default:
                PositionPermission.onPermissionResult(src, result);
                break;
        }
    }
}
