/*
 * Pose callback that only logs a debug line on success and ignores errors.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import app.liveness.face.PoseDataUtil;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class StartSuccessListener implements PoseDataUtil.PoseCallback {
    @Override
    public final void onSuccess() {
        int i = FaceRecordFragment.sLogCount;
        WLogger.d("b", "start success!");
    }

    @Override
    public final void onError() {
    }
}
