// Stand-in for the verify page of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry here
// serves it). The liveness engine (camera, YouTu) is not here: the page ends the verification as failed and
// closes.
package com.tencent.cloud.huiyansdkface.facelight.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import model.FaceVerifyResult;
import result.LoginError;

public class FaceVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.e("FaceVerifyActivity", "liveness engine not available");
        // 41002: the stand-in's code for a liveness engine that is not there
        WbCloudFaceVerifySdk.getInstance().a.finish(new FaceVerifyResult(false,
                new LoginError(LoginError.DOMAIN_NATIVE_PROCESS, "41002", "人脸识别服务不可用", "liveness engine not available")));
        finish();
    }
}
