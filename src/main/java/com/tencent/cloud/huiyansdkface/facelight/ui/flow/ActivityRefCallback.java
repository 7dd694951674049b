/*
 * Wraps a FaceRecordFragment as a DetectCallback. DelayCalcRunnable reaches the fragment through
 * its owner field.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import detect.DetectCallback;

public final class ActivityRefCallback implements DetectCallback {

    public final FaceRecordFragment owner;

    public ActivityRefCallback(FaceRecordFragment owner) {
        this.owner = owner;
    }

}
