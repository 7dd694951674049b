/*
 * Moves a FaceRecordFragment from light state 2 to light state 3 when run, reaching the fragment
 * through an ActivityRefCallback. In any other state it only logs a warning.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import track.EventTracker;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class DelayCalcRunnable implements Runnable {

    public final ActivityRefCallback holder;

    public DelayCalcRunnable(ActivityRefCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WLogger.d("b", "onDelayCalc");
        FaceRecordFragment fragment = holder.owner;
        // Only state 2 may move on. The log text calls state 3 STATE_DETECT_DELAY.
        if (fragment.curLightState == 2) {
            fragment.setLightState(3);
            // In the white colour mode both tip texts switch to the black text colour. Other modes
            // keep their current colours.
            if (fragment.sdkConfig.colorMode.equals("white")) {
                fragment.tipText.setTextColor(fragment.getColorById(R.color.wbcf_black_text));
                fragment.tipSubText.setTextColor(fragment.getColorById(R.color.wbcf_black_text));
            }
            androidx.activity.result.c_2.k(fragment, EventTracker.getInstance(), "facepage_reflect_delaycal", null, null);
        } else {
            WLogger.w("b", "curLightState：" + fragment.curLightState + ",cant switch to STATE_DETECT_DELAY");
        }
    }
}
