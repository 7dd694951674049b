/*
 * A single object can serve as the listener for a generic negative button and for both JmDialog
 * button types. It carries the callback context that receives the answer. The three-argument click
 * routes to NotificationPlugin by the routing number fixed at construction. The two-argument click
 * always rejects through LoginPlugin.
 */
package com.eldero.android.jssdk.login;

import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;

/**
 * Forwards dialog button clicks to the matching plugin callback, chosen by {@code kind}.
 */
public final class CallbackRouter implements OnNegativeListener, JmDialog.Builder.OnPositiveListener,
        JmDialog.Builder.OnNegativeListener {

    /**
     * Routing selector fixed at construction: 1 means confirm and 2 means alert. Any other value,
     * such as the 0 that LoginPlugin passes, goes to the prompt answer.
     */
    public final int kind;
    public final CallbackContext callbackContext;

    public CallbackRouter(CallbackContext callbackContext, int kind) {
        this.kind = kind;
        this.callbackContext = callbackContext;
    }

    @Override
    public final void onClick(int kind, String msg, String value) {
        // Switches on the field this.kind, not on the kind parameter. The parameter is forwarded
        // unchanged to the NotificationPlugin method.
        switch (this.kind) {
            case 1:
                NotificationPlugin.sendConfirmAnswer(callbackContext, kind, msg, value);
                break;
            case 2:
                NotificationPlugin.sendAlertResult(callbackContext, kind, msg, value);
                break;
            default:
                NotificationPlugin.sendPromptAnswer(callbackContext, kind, msg, value);
                break;
        }
    }

    @Override
    public final void onClick(int kind, String msg) {
        // Ignores the routing number, so every call of this form ends in an error reply on the
        // stored callback.
        LoginPlugin.rejectAgreement(callbackContext, kind, msg);
    }
}
