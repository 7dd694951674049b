/*
 * Routes two kinds of callback through one object: a dialog's negative click goes to
 * LoginPlugin.rejectAuthorization, and a permission result goes to one of three plugin handlers
 * chosen by type. What target must be depends on which entry point fires, so callers must pair
 * target with the right type and use.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.listener.OnNegativeListener;

import org.apache.cordova.CallbackContext;

import io.reactivex.functions.Consumer;

/**
 * 权限申请结果与对话框取消按钮的共用回调
 */
public final class ChoiceNegativeListener implements OnNegativeListener, Consumer {
    /**
     * Only accept reads this: 1 selects ChooseImagePlugin, 2 selects QRCodePlugin, and any other
     * value selects VideoPlugin.
     */
    public final int type;
    public final Object target;

    public ChoiceNegativeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(int which, String title) {
        // Here target must be a CallbackContext, whatever type holds.
        LoginPlugin.rejectAuthorization((CallbackContext) target, which, title);
    }

    /**
     * 权限申请结果的处理
     */
    @Override
    public final void accept(Object aBoolean) {
        switch (type) {
            case 1:
                ChooseImagePlugin.handleTakeVideoPermission((ChooseImagePlugin) target, (Boolean) aBoolean);
                break;
            case 2:
                ((QRCodePlugin) target).onCameraPermissionResult((Boolean) aBoolean);
                break;
            // Every type other than 1 or 2, including 0 and negatives, lands here, so target must
            // then be a VideoPlugin or the cast throws ClassCastException.
            default:
                VideoPlugin.handleCameraPermission((VideoPlugin) target, (Boolean) aBoolean);
                break;
        }
    }
}
