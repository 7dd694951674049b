/*
 * Receives a reflect live-check failure and logs and tracks its result and message. It drops the
 * page's reflectTask reference, then posts a ReflectEndRunnable with success false and the result
 * code, so a failed reflect still reaches the upload step on the UI thread.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import report.EventTracker;
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;

public final class ReflectFailedListener implements YTAGReflectLiveCheckInterface.e_2 {
    public final FaceRecordFragment facePage;

    public ReflectFailedListener(FaceRecordFragment facePage) {
        this.facePage = facePage;
    }

    public final void a(int result, String message, String tips) {
        int i = FaceRecordFragment.sLogCount;
        WLogger.w("b", "YTAGReflectLiveCheckInterface onFailed!result=" + result + ",message=" + message + ",tips=" + tips);
        FaceRecordFragment page = this.facePage;
        page.reflectTask = null;
        EventTracker.getInstance().track(page.getActivity(), "facepage_light_error", result + ";" + message, null);
        ThreadOperate.runOnUiThread(new ReflectEndRunnable(page, false, result));
    }
}
