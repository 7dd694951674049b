/*
 * Singleton that configures and loads the X5 browser core. init stores the Application and sets
 * the loader options, and it must run before qbSdkInit, which passes that Application to
 * initX5Environment. qbSdkInit reports download progress and completion to its listener, always by
 * posting to the main thread through mainHandler.
 */
package com.eldero.android.product.access.filesdk.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 腾讯 X5（TBS）内核：init 只做设置，qbSdkInit 在预览文件时才加载/下载内核并报告进度
 */
public class TbsUtils {

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile TbsUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Application application;

    private TbsUtils() {
    }

    public static TbsUtils getInstance() {
        if (instance == null) {
            synchronized (TbsUtils.class) {
                if (instance == null) {
                    instance = new TbsUtils();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        Map<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
    }

    /**
     * 加载 X5 内核（没有时下载），下载进度与结束都在主线程回调；内核加载失败时仍回调 onFinish，由调用方按系统内核处理
     */
    public void qbSdkInit(final OnX5InstallListener listener) {
        // When the core is already loaded, onFinish is still posted rather than called directly,
        // so callers always get it asynchronously on the main thread.
        if (QbSdk.isTbsCoreInited()) {
            mainHandler.post(listener::onFinish);
            return;
        }
        // Allows the core to download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Only progress is forwarded. Download and install results are ignored, and completion is
        // signalled from onViewInitFinished below.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int code) {
            }

            @Override
            public void onInstallFinish(int code) {
            }

            @Override
            public void onDownloadProgress(int percentage) {
                mainHandler.post(() -> listener.onLoading(percentage));
            }
        });
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // Fires whether or not X5 loaded. isX5 is not passed on, so the listener cannot
                // tell the two outcomes apart.
                mainHandler.post(listener::onFinish);
            }
        });
    }

    public interface OnX5InstallListener {
        void onLoading(int percentage);

        void onFinish();
    }
}
