/*
 * Counts down 15 seconds with 3-second ticks; when it runs out, it plays the blink voice prompt on
 * the record page and tracks a blink action-tip event, while the ticks do nothing.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.R;
import report.EventTracker;
import timer.CountDownTimer2;

public final class BlinkTimer extends CountDownTimer2 {
    public final FaceRecordFragment facePage;

    public BlinkTimer(FaceRecordFragment facePage) {
        super(15000L, 3000L);
        this.facePage = facePage;
    }

    @Override
    public final void onFinish() {
        int faceVerifyFileId = R.raw.wbcf_blinking;

        FaceRecordFragment page = this.facePage;
        FaceRecordFragment.playVoice(page, faceVerifyFileId);

        EventTracker.getInstance().track(page.getActivity(), "facepage_action_tips", "blink", null);
    }

    @Override
    public final void onTick() {
    }
}
