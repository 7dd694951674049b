/*
 * Contract for an ARouter provider that does OCR: given the host activity and JSON parameters, it
 * answers the page through the Cordova callback.
 */
package com.eldero.android.jssdk.ocr;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * 文字识别服务，按类型查找；没有实现时为 null。结果通过 callbackContext 回给网页
 */
public interface OcrService extends IProvider {
    void toOcr(Activity activity, JSONObject params, CallbackContext callbackContext);
}
