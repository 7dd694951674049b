// Stand-in for the login request of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry here
// serves it). Tencent's verification server is not reached from here: the login fails at once.
package com.tencent.cloud.huiyansdkface.facelight.net;

import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;

import app.liveness.face.LoginRequestCallback;

public final class LoginRequest {
    private LoginRequest() {
    }

    /**
     * url is relative to the client's base URL; aesKey encrypts the answer and encryptedKey (the RSA-wrapped
     * aesKey) goes with the request.
     */
    public static void requestExec(WeOkHttp client, String url, String aesKey, String encryptedKey,
                                   LoginRequestCallback callback) {
        callback.onFailed("人脸识别服务不可用");
    }
}
