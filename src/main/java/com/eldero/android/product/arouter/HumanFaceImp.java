/*
 * Bridges a web page's face-authentication request to AccessCenter.faceWithTencent and reports the
 * outcome back through the Cordova callback. The name and ID-number fields come from the JSON
 * parameters, and the result string or failure message is passed on unchanged through
 * JssdkCallback.
 */
package com.eldero.android.product.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.jssdk.humanface.HumanFaceService;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.product.utils.JssdkCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * 描述 : 网页刷脸认证（HumanFacePlugin 的 authWithFace），走统一认证的腾讯刷脸；参数 name、idcard。
 */
@Route(path = "/product/HumanFaceImp")
public class HumanFaceImp implements HumanFaceService {

    @Override
    public void authWithFace(Activity activity, JSONObject params, CallbackContext callbackContext) {
        // optString returns an empty string when a key is missing, so a page that omits name or
        // idcard still reaches faceWithTencent instead of failing here.
        String name = params.optString("name");//姓名
        String idcard = params.optString("idcard");//身份证号码
        new AccessCenter(activity).faceWithTencent(activity, name, idcard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JssdkCallback.success(callbackContext, result, "扫脸成功");
            }

            @Override
            public void onFail(int code, String msg) {
                JssdkCallback.error(callbackContext, msg);
            }
        });
    }

    @Override
    public void init(Context context) {
    }
}
