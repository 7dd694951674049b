/*
 * Exposes face authentication to Weex JavaScript. authWithFace reads name and idcard from a JSON
 * string and starts AuthWithFaceModel, whose outcome returns through success or error to the JS
 * callback saved on the module.
 */
package com.eldero.android.jissdk;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.jissdk.util.AuthWithFaceModel;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸认证
 */
@Route(path = "/jissdk/SweepFaceModule")
public class SweepFaceModule extends WeexModule {

    /**
     * Holds the callback of the latest authWithFace call; a second call before the first finishes
     * replaces it, so both outcomes reach the newer callback.
     */
    private JSCallback callback;

    @JSMethod
    public void authWithFace(String jsonParam, JSCallback callback) throws JSONException {
        this.callback = callback;
        // With no context the callback is kept but never answered.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // Malformed JSON throws JSONException out of the JS method, while missing fields become
        // empty strings through optString.
        JSONObject jsonObject = new JSONObject(jsonParam);
        String name = jsonObject.optString("name");//姓名
        String idcard = jsonObject.optString("idcard");//身份证号码
        onSweepFace(name, idcard);
    }

    public void error(String msg) {
        WeexCallback.error(callback, msg);
    }

    public void success(Object result, String msg) {
        WeexCallback.success(callback, result, msg);
    }

    public void onSweepFace(String name, String idcard) {
        AuthWithFaceModel authWithFaceModel = new AuthWithFaceModel();
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        authWithFaceModel.authWithFace((Activity) mWXSDKInstance.getContext(), name, idcard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                SweepFaceModule.this.success(result, "扫脸成功");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                SweepFaceModule.this.error(msg);
            }
        });
    }
}
