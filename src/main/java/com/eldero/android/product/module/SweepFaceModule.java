/*
 * Weex face authentication: parses name and idcard from the JSON string, runs
 * AccessCenter.faceWithTencent with the host Activity and replies through WeexCallback. The route
 * path is the target RoutePathReplace gives for /jissdk/SweepFaceModule.
 */
package com.eldero.android.product.module;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 刷脸认证（Weex 模块 "auth"）。与 HumanFacePlugin 一样走统一认证的腾讯刷脸。
 */
@Route(path = "/lz/app/SweepFaceModule")
public class SweepFaceModule extends WeexModule {

    @JSMethod
    public void authWithFace(String jsonParam, JSCallback callback) throws JSONException {
        // faceWithTencent needs an Activity, so a non-Activity host gets "扫脸失败" at once, before
        // the argument is parsed.
        if (!(mWXSDKInstance.getContext() instanceof Activity)) {
            WeexCallback.error(callback, "扫脸失败");
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // Invalid JSON throws JSONException to the Weex caller; missing keys become empty strings.
        JSONObject jsonObject = new JSONObject(jsonParam);
        String name = jsonObject.optString("name");//姓名
        String idcard = jsonObject.optString("idcard");//身份证号码
        new AccessCenter(activity).faceWithTencent(activity, name, idcard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                WeexCallback.success(callback, result, "扫脸成功");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                WeexCallback.error(callback, msg);
            }
        });
    }
}
