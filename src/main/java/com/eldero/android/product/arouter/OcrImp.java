/*
 * Answers every web text-recognition request with an immediate error through JssdkCallback. No
 * recognition is attempted, and the activity and params are never read.
 */
package com.eldero.android.product.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.jssdk.ocr.OcrService;
import com.eldero.android.product.utils.JssdkCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * 描述 : 网页文字识别（OcrPlugin 的 toOcr）。应用里没有文字识别引擎，一律回答不可用。
 */
@Route(path = "/product/OcrImp")
public class OcrImp implements OcrService {

    @Override
    public void toOcr(Activity activity, JSONObject params, CallbackContext callbackContext) {
        // The Cordova call completes here, so the page gets a failure reply instead of waiting for
        // one.
        JssdkCallback.error(callbackContext, "文字识别不可用");
    }

    @Override
    public void init(Context context) {
    }
}
