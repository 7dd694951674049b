/*
 * One class stands in for five listener interfaces. Each callback method casts the stored target
 * and payload to the types its handler expects, then forwards its own arguments to that handler.
 * The constructor fixes target, payload and kind, so the pair must match the interface the object
 * is registered as. A mismatched pair fails only when the callback runs, with a
 * ClassCastException.
 */
package com.eldero.android.main;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.eldero.android.product.module.NotificationModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmMultiPickerDialog;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;

import picker.ItemSelectListener;

import java.util.Map;

import io.reactivex.functions.Consumer;

// 多个回调接口的共用实现; kind 只决定 onClick 转发给哪个目标。
public final class CallbackDispatcher implements JmDialog.Builder.OnPositiveListener, JmDialog.Builder.OnNegativeListener, IWXStorageAdapter.OnResultReceivedListener, Consumer, ItemSelectListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(int index, String key, String value) {
        // Only kind 0 goes to the debug-URL saver with a Context payload; every other value, not
        // just 1, goes to the notification confirm handler with a JSCallback payload.
        switch (kind) {
            case 0: ((AttachSideOnClick) target).saveWeexDebugUrl((Context) payload, index, key, value); break;
            default: ((NotificationModule) target).onConfirmPositive((JSCallback) payload, index, key, value); break;
        }
    }

    @Override
    public final void onPositionPicked(int position) {
        // Here target is the multi-picker builder itself, so the static handler gets the builder,
        // the JSONArray payload and the picked wheel position.
        JmMultiPickerDialog.Builder.onFirstWheelGroupSelected((JmMultiPickerDialog.Builder) target, (JSONArray) payload, position);
    }

    @Override
    public final void onReceived(Map data) {
        // For this callback target must be a String and payload the JS callback; the received map
        // is passed on unchanged.
        MyStorageModule.invokeGetItemCallback((String) target, (JSCallback) payload, data);
    }

    @Override
    public final void accept(Object o) {
        // Consumer is used raw, so o must be a Boolean at runtime or the cast throws.
        VoiceModule.invokeStartRecordCallback((VoiceModule) target, (JSCallback) payload, (Boolean) o);
    }
}
