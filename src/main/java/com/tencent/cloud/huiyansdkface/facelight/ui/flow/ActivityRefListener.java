/*
 * Wraps a FaceRecordFragment as a DetectListener and exposes it through the public final owner
 * field.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import detect.DetectListener;

public final class ActivityRefListener implements DetectListener {

    public final FaceRecordFragment owner;

    public ActivityRefListener(FaceRecordFragment owner) {
        this.owner = owner;
    }

}
