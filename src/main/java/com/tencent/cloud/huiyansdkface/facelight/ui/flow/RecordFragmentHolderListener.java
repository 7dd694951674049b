/*
 * Holds a FaceRecordFragment reference as an ActionListener and overrides no methods.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import detect.ActionListener;

public final class RecordFragmentHolderListener implements ActionListener {
    public final FaceRecordFragment recordFragment;

    public RecordFragmentHolderListener(FaceRecordFragment faceRecordFragment) {
        this.recordFragment = faceRecordFragment;
    }
}
