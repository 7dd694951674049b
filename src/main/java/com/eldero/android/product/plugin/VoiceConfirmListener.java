/*
 * Pairs two Object fields whose types depend on the entry point. On a positive click, plugin is a
 * LoginPlugin and the second field is an OnPositiveListener. On a permission result, plugin is a
 * VoicePlugin and the second field is a CallbackContext.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.listener.OnPositiveListener;

import org.apache.cordova.CallbackContext;

import io.reactivex.functions.Consumer;

public final class VoiceConfirmListener implements OnPositiveListener, Consumer {
    public final Object plugin;
    public final Object callbackContext;

    public VoiceConfirmListener(Object plugin, Object callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public final void onClick(int which, String title) {
        // Despite its name, callbackContext is cast to OnPositiveListener here and passed on to
        // confirmAuthorization.
        LoginPlugin.confirmAuthorization((LoginPlugin) plugin, (OnPositiveListener) callbackContext, which, title);
    }

    @Override
    public final void accept(Object aBoolean) {
        // The recording permission result reaches the plugin together with the context it will
        // answer.
        VoicePlugin.handleRecordPermission((VoicePlugin) plugin, (CallbackContext) callbackContext, (Boolean) aBoolean);
    }
}
