// Stand-in for the set-up error of the face-verify SDK's analytics (WBSimpleAnalytics in the WbCloudFaceLiveSdk
// AAR; no registry here serves it).
package com.tencent.cloud.huiyansdkface.analytics;

public class WBSASDKException extends Exception {
    public WBSASDKException(String message) {
        super(message);
    }
}
