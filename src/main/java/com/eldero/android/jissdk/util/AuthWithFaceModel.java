/*
 * Runs face verification in two steps. It posts name and idcard to BaseConfig.ALIPAY_PARAM_URL to
 * get a verification url and certifyId, then starts the verify service with them under bizCode
 * FACE_SDK. processFaceResult turns the service's result map into one outcome on callBack, with
 * certifyId as the success value. Network and parse failures from the first step reach the same
 * callBack.
 */
package com.eldero.android.jissdk.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.util.Map;

public class AuthWithFaceModel {

    /**
     * Maps resultStatus: 4000, 6001 and 6002 fail with those codes and their messages, and 9000
     * succeeds with the map's certifyId. A null map fails with -1, while any other status or a
     * null callBack produces no callback.
     */
    private static void processFaceResult(RequestCallBack<String> callBack, Map map) {
        if (callBack == null) {
            return;
        }
        if (map == null) {
            callBack.onFail(-1, "扫脸异常");
        } else {
            if ("4000".equals(map.get("resultStatus"))) {
                callBack.onFail(4000, "系统异常");
            } else if ("6001".equals(map.get("resultStatus"))) {
                callBack.onFail(6001, "您已取消扫脸");
            } else if ("6002".equals(map.get("resultStatus"))) {
                callBack.onFail(6002, "网络异常");
            } else if ("9000".equals(map.get("resultStatus"))) {
                //取到此字段,刷脸通过
                callBack.onSuccess((String) map.get("certifyId"));
            }
        }
    }
    /**
     * Public entry used as the verify service's response handler in handleIntent.
     */
    public static void handleFaceResult(RequestCallBack<String> callBack,Map map) {
        processFaceResult(callBack,map);
    }

    public void authWithFace(Activity activity, String name, String idcard, RequestCallBack<String> callBack) {
        requestAliUrl(name, idcard, new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // fastjson getString returns null for a missing key, so an absent data or
                // certifyId is passed on as null rather than failing here.
                String url = result.getString("data");
                String certifyId = result.getString("certifyId");
                handleIntent(activity, certifyId, url, callBack);
            }
            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }
        });
    }

    private void requestAliUrl(String name, String idcard, RequestCallBack<JSONObject> callBack) {
        HttpUtils.post(BaseConfig.ALIPAY_PARAM_URL)
                .upForms("name", name)
                .upForms("idcard", idcard)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String msg = jsonObject.getString("msg");
                            String result = jsonObject.getString("result");
                            // Only the literal string "false" counts as refusal; a missing result
                            // passes and the whole response object is handed on.
                            if ("false".equals(result)) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, "获取支付宝地址失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

    private void handleIntent(Activity activity, String certifyId, String url, RequestCallBack<String> callBack) {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("certifyId", certifyId);
        json.put("bizCode", "FACE_SDK");
        // The lambda receives the service's result map, from which processFaceResult reads
        // certifyId again on success.
        ServiceFactory.build().startService(activity, json, response -> handleFaceResult(callBack, response));
    }
}
