// Stand-in for the Alipay SDK's sign-in authorisation (com.alipay.sdk:alipaysdk-android; no registry
// here serves it). There is no Alipay app or SDK to ask, so every authorisation ends the way the SDK
// reports a user who backs out: resultStatus "6001" with an empty result (no auth_code).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Authorises with the signed order string authInfo; blocks in the SDK, so callers run it off the
     * main thread. Returns the SDK's result map: resultStatus, result and memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // Returns at once, ignoring authInfo and isShowLoading; the SDK's call waits for the user.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
