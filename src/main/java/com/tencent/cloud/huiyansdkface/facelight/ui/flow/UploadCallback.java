/*
 * Handles the network result of the face-compare upload. Success and failure both dismiss and drop
 * the loading dialog, then install an exit-dialog callback, so the outcome is acted on only when
 * that dialog confirms. A response goes to UploadResultHandler, and a failure ends as a network
 * error. onFinish deletes the recorded video files.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import report.EventTracker;
import com.tencent.cloud.huiyansdkface.facelight.net.GetGradeFaceCompareResult;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ExitDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.record.RecordManager;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;
import util.FileUtil;

import java.io.IOException;

public final class UploadCallback implements WeReq.Callback {
    public final FaceRecordFragment facePage;
    /**
     * decryptKey decrypts the response's enMsg in UploadResultHandler, and encryptKey is only
     * attached to a tracking event there; the constructor takes decryptKey before encryptKey.
     */
    public final String encryptKey;
    public final String decryptKey;

    public UploadCallback(FaceRecordFragment facePage, String decryptKey, String encryptKey) {
        this.facePage = facePage;
        this.decryptKey = decryptKey;
        this.encryptKey = encryptKey;
    }


    @Override
    public final void onStart(WeReq req) {
    }

    @Override
    public final void onSuccess(WeReq req, Object objResponse) {
        GetGradeFaceCompareResult.GetResultReflectModeResponse response = (GetGradeFaceCompareResult.GetResultReflectModeResponse) objResponse;
        int i = FaceRecordFragment.sLogCount;
        WLogger.d("b", "upload onSuccess");
        FaceRecordFragment page = this.facePage;
        if (page.loadingDialog != null) {
            page.loadingDialog.dismiss();
            page.loadingDialog = null;
        }

        page.exitDialogHolder.exitDialog.setCallback(new UploadResultHandler(this, response));
    }

    @Override
    public final void onFailed(WeReq req, WeReq.ErrType type, final int code, final String msg, IOException e) {
        int i = FaceRecordFragment.sLogCount;
        WLogger.e("b", "upload onFailed！" + msg);
        EventTracker eventTracker = EventTracker.getInstance();
        FaceRecordFragment page = this.facePage;
        eventTracker.track(page.getActivity(), "facepage_upload_network_error", code + "+" + msg, null);
        if (page.loadingDialog != null) {
            page.loadingDialog.dismiss();
            page.loadingDialog = null;
        }

        page.exitDialogHolder.exitDialog.setCallback(new ExitDialog.Callback() {
            @Override
            public final void onConfirm() {
                // A failure is recorded as code 51100 in the network domain, with the HTTP code
                // and message folded into faceMsg. For example, code 500 and msg "timeout" give
                // "code=500msg=timeout".
                UploadCallback.this.facePage.faceCode = "51100";
                UploadCallback.this.facePage.faceMsg = "code=" + code + "msg=" + msg;
                UploadCallback.this.facePage.finishWithError("WBFaceErrorDomainCompareNetwork");
            }
        });
    }

    @Override
    public final void onFinish() {
        int i = FaceRecordFragment.sLogCount;
        WLogger.d("b", "upload onFinish!need delete video.");
        FileUtil.deleteFile(this.facePage.videoPath);
        FileUtil.deleteFile(this.facePage.lightVideoPath);
        FileUtil.deleteFile(this.facePage.reflectVideoPath);
        // The original long video from RecordManager is deleted only when deleteOriginVideo is
        // set.
        if (this.facePage.deleteOriginVideo) {
            WLogger.d("b", "DELETE origin long video file");
            FileUtil.deleteFile(RecordManager.instance.originVideoPath);
        }

        // The two paths are reset to empty strings, not null; reflectVideoPath keeps its value.
        this.facePage.videoPath = "";
        this.facePage.lightVideoPath = "";
    }
}
