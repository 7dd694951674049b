/*
 * Routes callbacks from Weex storage reads, bottom-sheet item clicks and RxJava consumers to
 * static handlers in other classes, passing along three captured objects. The kind code picks the
 * handler, and owner, argument and extra are cast to that handler's parameter types, so a kind
 * paired with the wrong payload fails with a ClassCastException only when the callback fires.
 */
package com.eldero.android.jissdk;

import android.app.Activity;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.product.lzapp.user.LzJissdkModel;
import com.eldero.android.product.module.ChooseImageModule;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements IWXStorageAdapter.OnResultReceivedListener, JmBottomSheetDialog.Builder.OnItemClickListener, Consumer {
    /**
     * Selects the target: onReceived sends 0 to JissdkModel and every other value to
     * LzJissdkModel, onItemClick sends 1 to NotificationPlugin and every other value to the camera
     * module, and accept ignores it.
     */
    public final int kind;
    /**
     * Payload whose meaning depends on kind; for kind 0 JissdkModel.refreshToken passes itself,
     * the storage adapter and the caller's callback.
     */
    public final Object owner, argument, extra;

    public CallbackDispatcher(int kind, Object owner, Object argument, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onReceived(Map map) {
        switch (kind) {
            case 0:
                JissdkModel.dispatchRefreshToken((JissdkModel) owner, (IWXStorageAdapter) argument, (RequestCallBack) extra, map);
                return;
            default:
                LzJissdkModel.handleRefreshTokenResponse((LzJissdkModel) owner, (IWXStorageAdapter) argument, (RequestCallBack) extra, map);
                return;
        }
    }

    @Override
    public final void onItemClick(String identifier, int position) {
        switch (kind) {
            case 1:
                NotificationPlugin.sendMediaAlertResult((JSONObject) owner, (String[]) argument, (CallbackContext) extra, identifier, position);
                return;
            default:
                com.eldero.android.weex.camera.ChooseImageModule.dispatchChooseVideos(
                        (com.eldero.android.weex.camera.ChooseImageModule) owner,
                        (JSCallback) argument, (String) extra, identifier, position
                );
        }
    }

    /**
     * Treats the emitted value as a Boolean grant result and reaches its single target whatever
     * the kind.
     */
    @Override
    public final void accept(Object granted) {
        ((ChooseImageModule) owner).handleChooseLocalVideo((Activity) argument, (JSCallback) extra, (Boolean) granted);
    }
}
