/*
 * Decides, once encoding ends or times out, whether the recorded video is uploaded as ready, then
 * marks encoding finished and calls finishEncode. It acts only while encodeFinished is false and
 * the verify status is 5; otherwise it just logs why it skipped, with a separate message for a
 * null status.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class EncodeTimeoutRunnable implements Runnable {
    public final FaceRecordFragment facePage;
    public final boolean isTimeout;

    public EncodeTimeoutRunnable(FaceRecordFragment facePage, boolean isTimeout) {
        this.facePage = facePage;
        this.isTimeout = isTimeout;
    }

    @Override
    public final void run() {
        FaceRecordFragment page = this.facePage;
        // encodeFinished stops a second pass: after the first upload sets it, a later timeout or
        // finish runnable does nothing.
        if (!page.encodeFinished) {
            FaceVerifyStatus status = page.verifyStatus;
            if (status != null && status.curStatus == 5) {
                int i = FaceRecordFragment.sLogCount;
                WLogger.d("b", "mFaceVerifyStatus.getCurStatus()=" + this.facePage.verifyStatus.curStatus);
                // On timeout the ready flag comes from isEncodeReady(encodeStatus); a normal
                // finish passes true directly.
                if (this.isTimeout) {
                    WLogger.d("b", "onEncodeFinish timeout!");
                    FaceRecordFragment page2 = this.facePage;
                    if (!page2.isEncodeReady(page2.encodeStatus)) {
                        this.facePage.uploadRecord(false);
                    } else {
                        this.facePage.uploadRecord(true);
                    }
                } else {
                    this.facePage.uploadRecord(true);
                }

                FaceRecordFragment page2 = this.facePage;
                page2.encodeFinished = true;
                page2.finishEncode();
            } else {
                // With a null status or a status other than 5, nothing is uploaded and
                // encodeFinished stays false, so a later run can still act.
                String s;
                if (this.facePage.verifyStatus == null) {
                    s = "mFaceVerifyStatus is NULL!";
                } else {
                    s = "mFaceVerifyStatus.getCurStatus()=" + this.facePage.verifyStatus.curStatus;
                }

                int i1 = FaceRecordFragment.sLogCount;
                WLogger.w("b", s);
            }

        }
    }
}
