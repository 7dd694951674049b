/*
 * Answers Weex JavaScript queries about the device. Most methods reply at once with a fixed
 * platform string, the network type, the ANDROID_ID or Build.MODEL. switchFingerprintUnlock hands
 * off to FingerprintUnlockManager and replies later, once it reports a result.
 */
package com.eldero.android.product.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.product.utils.fingerprint.FingerprintUnlockManager;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 设备模块
 */
public class DeviceModule extends WXModule {

    /**
     * 获取设备类型
     */
    @JSMethod
    public void deviceType(JSCallback callback) {
        WeexCallback.success(callback, "android", "设备型号");
    }

    /**
     * 获取当前网络状态
     */
    @JSMethod
    public void networkStatus(JSCallback callback) {
        WeexCallback.success(callback, NetworkUtils.getNetworkType(), "网络状态");
    }

    /**
     * 获取ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    @JSMethod
    public void deviceUUID(JSCallback callback){
        Context context = mWXSDKInstance.getContext();
        // With no context the method returns without calling back. The ID itself is read through
        // the application's content resolver.
        if(context==null){
            return;
        }
        String android_id;
        android_id = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        WeexCallback.success(callback, android_id, "设备uuid");
    }

    /**
     * 获取设备型号
     */
    @JSMethod
    public void deviceModel(JSCallback callback) {
        WeexCallback.success(callback, Build.MODEL, "设备型号");
    }

    /**
     * 切换指纹解锁
     */
    @JSMethod
    public void switchFingerprintUnlock(JSCallback callback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        FingerprintUnlockManager fingerprintUnlockManager = new FingerprintUnlockManager(activity);
        // The listener is set before the switch starts so its result is not missed. Both outcomes
        // use success, so JS tells them apart by the boolean data. invoke returns null in place of
        // Unit.
        fingerprintUnlockManager.setListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                if (result) {
                    WeexCallback.success(callback, true, "已打开");
                } else {
                    WeexCallback.success(callback, false, "已关闭");
                }
                return null;
            }
        });
        // The callback is answered later, when the manager invokes the listener.
        fingerprintUnlockManager.switchFingerprintUnlock();
    }
}
