/*
 * Counts down 15 seconds with 3-second ticks; when it runs out, it plays the shake-head voice
 * prompt and tracks a shakeHead action-tip event, while the ticks do nothing.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.R;
import report.EventTracker;
import timer.CountDownTimer2;

public final class ShakeHeadTimer extends CountDownTimer2 {
    public final FaceRecordFragment facePage;

    public ShakeHeadTimer(FaceRecordFragment facePage) {
        super(15000L, 3000L);
        this.facePage = facePage;
    }

    @Override
    public final void onFinish() {
        FaceRecordFragment.playVoice(this.facePage, R.raw.wbcf_shake_head);
        FaceRecordFragment page = this.facePage;
        EventTracker.getInstance().track(page.getActivity(), "facepage_action_tips", "shakeHead", null);
    }

    @Override
    public final void onTick() {
    }
}
