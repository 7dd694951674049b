/*
 * Holds the record page as a RecordCallback and declares no methods of its own.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.record.RecordCallback;

public final class RecordListener implements RecordCallback {
    public final FaceRecordFragment facePage;

    public RecordListener(FaceRecordFragment facePage) {
        this.facePage = facePage;
    }
}
