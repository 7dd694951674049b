/*
 * Wraps a FaceRecordFragment for the reflect live-check interface. ReflectColorRunnable reaches
 * the fragment's views through its owner field.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;

public final class ReflectLiveListener implements YTAGReflectLiveCheckInterface.d_2 {

    public final FaceRecordFragment owner;

    public ReflectLiveListener(FaceRecordFragment owner) {
        this.owner = owner;
    }


}
