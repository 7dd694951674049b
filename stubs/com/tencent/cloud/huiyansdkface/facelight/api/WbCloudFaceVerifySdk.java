// Stand-in for the entry of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry here serves it).
// The app drives the SDK's control object `a` itself (FaceManager); this class holds it and the caller's input.
package com.tencent.cloud.huiyansdkface.facelight.api;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.io.Serializable;

import app.liveness.face.FaceVerifyControl;

public final class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /**
     * The SDK's state for the current verification.
     */
    public final FaceVerifyControl a = new FaceVerifyControl();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the current verification: the next one starts from scratch.
     */
    public void release() {
        WLogger.d("WbCloudFaceVerifySdk", "release");
        a.release();
    }

    /**
     * What the app's server issued for one verification.
     */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final String licence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.licence = licence;
        }
    }
}
