/*
 * A countdown whose ticks do nothing. When it finishes, it posts a CheckEncodeRunnable with true
 * to the UI thread; the log names this step checkEncodeFinished.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import timer.CountDownTimer2;

public final class UploadCountdownTimer extends CountDownTimer2 {

    public final FaceRecordFragment owner;

    public UploadCountdownTimer(FaceRecordFragment owner, long time, long interval) {
        super(time, interval);
        this.owner = owner;
    }

    @Override
    public void onTick() {

    }

    @Override
    public void onFinish() {
        WLogger.d("b", "upload cdt onFinish!");
        FaceRecordFragment fragment = owner;
        WLogger.d("b", "checkEncodeFinished");
        ThreadOperate.runOnUiThread(new CheckEncodeRunnable(fragment, true));
    }
}
