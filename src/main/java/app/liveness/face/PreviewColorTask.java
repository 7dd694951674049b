/*
 * Posted to the UI thread when a stage 2 frame passes every check. It passes two colour resource
 * values, chosen by the configured colour mode, to the live view's A and D methods. Every mode but
 * custom uses the base blue for the second value.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.b_2;

public final class PreviewColorTask implements Runnable {
    public final DetectSession controller;

    public PreviewColorTask(DetectSession controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Nothing happens when the live view is null or the mode is not black, white or custom.
        // The literal is on the left of equals, so a null mode simply matches nothing.
        if (controller.faceLiveView != null) {
            if ("black".equals(controller.verifyContext.uiConfig.colorMode)) {
                ((b_2) controller.faceLiveView).A(controller.context.getResources().getColor(R.color.wbcf_white));
                ((b_2) controller.faceLiveView).D(controller.context.getResources().getColor(R.color.wbcf_sdk_base_blue));
            } else if ("white".equals(controller.verifyContext.uiConfig.colorMode)) {
                ((b_2) controller.faceLiveView).A(controller.context.getResources().getColor(R.color.wbcf_black_text));
                ((b_2) controller.faceLiveView).D(controller.context.getResources().getColor(R.color.wbcf_sdk_base_blue));
            } else if ("custom".equals(controller.verifyContext.uiConfig.colorMode)) {
                ((b_2) controller.faceLiveView).A(controller.context.getResources().getColor(R.color.wbcf_custom_tips_text));
                ((b_2) controller.faceLiveView).D(controller.context.getResources().getColor(R.color.wbcf_custom_border));
            }
        }
    }
}
