// Stand-in for the Alipay face-verification SDK's entry (com.alipay.mobile.android.verify.sdk; no registry here
// serves it). It hands the verification to the Alipay app, which is not here: see build().
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    private ServiceFactory() {
    }

    /**
     * The verification service. With no Alipay app to hand over to, every start ends, on the main thread, with
     * the SDK's system error: resultStatus "4000".
     */
    public static IService build() {
        return new IService() {
            @Override
            public void startService(Activity activity, JSONObject request, ICallback callback) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Map<String, String> response = new HashMap<>();
                    response.put("resultStatus", "4000");
                    response.put("memo", "支付宝刷脸服务不可用");
                    callback.onResponse(response);
                });
            }
        };
    }
}
