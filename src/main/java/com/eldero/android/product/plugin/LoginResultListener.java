/*
 * Adapts three callback interfaces around one target, each casting it differently. An RxEventMsg
 * is passed to DevicePlugin.deliverMessage, a positive dialog click goes to the logout callback,
 * and data read from storage goes to LoginPlugin.handleLoginData.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;

import org.apache.cordova.CallbackContext;

import io.reactivex.functions.Consumer;

/**
 * An instance is usable through only one of its three interfaces, the one that matches the
 * target's actual type.
 */
public final class LoginResultListener implements JmDialog.Builder.OnPositiveListener, Consumer, IWXStorageAdapter.OnResultReceivedListener{
    public LoginResultListener(Object target) {
        this.target = target;
    }
    public final Object target;

    @Override
    public final void accept(Object rxEventMsg) {
        // Here target must be a CallbackContext and the event an RxEventMsg.
        DevicePlugin.deliverMessage((CallbackContext) target, (RxEventMsg) rxEventMsg);
    }

    @Override
    public final void onClick(int which, String title, String url) {
        // Here target must be a LoginPlugin.LogoutCallback.
        LoginPlugin.LogoutCallback.finishNonMainActivityLater((LoginPlugin.LogoutCallback) target, which, title, url);
    }

    /**
     * 存储读取结果的回调
     */
    @Override
    public final void onReceived(Map data) {
        // Here target must be the LoginPlugin itself.
        LoginPlugin.handleLoginData((LoginPlugin) target, data);
    }
}
