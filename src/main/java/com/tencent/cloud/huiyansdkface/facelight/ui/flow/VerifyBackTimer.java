/*
 * Shows the page's verify-back view on each tick of a countdown whose length and interval the
 * caller chooses; the finish does nothing, and repeated ticks only set the view visible again.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.view.View;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import timer.CountDownTimer2;

public final class VerifyBackTimer extends CountDownTimer2 {
    public final FaceRecordFragment facePage;

    public VerifyBackTimer(FaceRecordFragment facePage, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.facePage = facePage;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick() {
        int i = FaceRecordFragment.sLogCount;
        WLogger.d("b", "verify back show!");
        this.facePage.verifyBackView.setVisibility(View.VISIBLE);
    }
}
