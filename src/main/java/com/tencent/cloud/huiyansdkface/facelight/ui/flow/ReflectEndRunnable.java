/*
 * Ends the light-reflect stage on the UI thread. It moves the page to state 4, hides the progress
 * view, resets the border color, tracks the end event and moves the verify status on to upload.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.view.View;

import report.EventTracker;
import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class ReflectEndRunnable implements Runnable {
    public final FaceRecordFragment facePage;
    public final boolean success;
    public final int errorCode;

    public ReflectEndRunnable(FaceRecordFragment facePage, boolean success, int errorCode) {
        this.facePage = facePage;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        int i = FaceRecordFragment.sLogCount;
        WLogger.i("b", "onReflectEnd");

        FaceRecordFragment page = this.facePage;
        page.setState(4);
        page.progressView.setVisibility(View.GONE);
        page.borderView.setBorderColor(page.getColorById(R.color.wbcf_initial_border));
        EventTracker.getInstance().track(page.getActivity(), "facepage_reflect_end", null, null);
        // On failure the reflect error code is appended to the local light info, and the flow
        // still goes on to upload.
        if (!this.success) {
            Param.appendLightLocalInfo(this.errorCode);
        }

        WLogger.d("b", "onReflectEnd go to upload");
        page.verifyStatus.goToUpload();
    }
}
