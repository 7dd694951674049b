/*
 * Starts the light-reflect live check. It cancels any running check, sets the face tracker's
 * detection interval to -1 and moves the page to state 2. It then launches the check with the
 * page's color data, reflect key and runtime config, sending failures to ReflectFailedListener.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import app.liveness.face.FaceVerifyControl;
import report.EventTracker;
import config.RuntimeConfig;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.liveness.YTFaceTracker;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;

public final class StartReflectRunnable implements Runnable {
    public final FaceRecordFragment facePage;

    public StartReflectRunnable(FaceRecordFragment facePage) {
        this.facePage = facePage;
    }

    @Override
    public final void run() {
        int i1 = FaceRecordFragment.sLogCount;
        FaceRecordFragment page = facePage;
        WLogger.d("b", "startReflect：" + Thread.currentThread().getName());
        YTAGReflectLiveCheckInterface.cancel();

        YTFaceTracker.Param param = page.faceTracker.getParam();
        param.detInterval = -1;
        page.faceTracker.setParam(param);
        page.setState(2);
        String colorData = page.params.colorData;
        WLogger.d("b", "colorData=" + colorData);

        // startCount counts starts since it was last reset, and startRecord gains a "1" per start.
        // A count above zero means an earlier start, so it is tracked, the check is cancelled
        // again and both are reset. For example, a second start sees count 1 and record "1",
        // tracks them, resets, and leaves count 1 and record "1" again.
        int count = page.verifyControl.startCount;
        WLogger.w("b", "start count=" + count);
        if (count > 0) {
            WLogger.w("b", "多次start:" + count);
            EventTracker.getInstance().track(page.getActivity(), "facepage_reflect_duplicate_start", "count=" + count + ",record=" + page.verifyControl.startRecord, null);
            YTAGReflectLiveCheckInterface.cancel();
            page.verifyControl.startCount = 0;
            page.verifyControl.startRecord = "";
        }

        FaceVerifyControl f = page.verifyControl;
        f.startCount++;
        f.startRecord = f.startRecord + "1";
        YTAGReflectLiveCheckInterface.start(page.getActivity(), page.reflectKey, RuntimeConfig.config,
                colorData, new ReflectFailedListener(page));
    }
}
