// Stand-in for the Alipay face-verification SDK's result callback (no registry here serves it).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    /**
     * response holds resultStatus ("9000" passed, "6001" cancelled, "6002" network, "4000" system error).
     */
    void onResponse(Map<String, String> response);
}
