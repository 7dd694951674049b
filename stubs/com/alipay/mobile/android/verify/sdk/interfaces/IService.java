// Stand-in for the Alipay face-verification SDK's service (no registry here serves it).
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface IService {
    /**
     * Starts the verification that request names (url, certifyId, bizCode); callback hears how it ended.
     */
    void startService(Activity activity, JSONObject request, ICallback callback);
}
