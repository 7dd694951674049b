package com.eldero.android.callback;

/**
 * 描述 : 指纹识别结果回调
 */
public interface FingerprintCallback {

    /** 设备没有可用的指纹硬件 */
    void onHwUnavailable();

    /** 指纹验证通过 */
    void onSucceeded();

    /** 指纹验证未通过 */
    void onFailed();

    /** 用户取消了指纹识别 */
    void onCancel();
}
