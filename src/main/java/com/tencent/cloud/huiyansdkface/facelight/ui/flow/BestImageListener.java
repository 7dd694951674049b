/*
 * Forwards each best-image callback from the detector to the owning FaceRecordFragment, logging
 * receipt before passing the frame data to its static handleBestImage together with that fragment.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytposedetect.data.YTActRefData;

import detect.BestImageCallback;

public final class BestImageListener implements BestImageCallback {
    public final FaceRecordFragment recordFragment;

    public BestImageListener(FaceRecordFragment faceRecordFragment) {
        this.recordFragment = faceRecordFragment;
    }

    @Override
    public final void onBestImage(YTActRefData actRefData) {
        int i = FaceRecordFragment.marker;
        WLogger.d("b", "onReceiveBestImg");
        FaceRecordFragment.handleBestImage(this.recordFragment, actRefData);
    }
}
