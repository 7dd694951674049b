/*
 * Handles the top-left back button during recording: it logs the click and exits the
 * FaceRecordFragment with a message saying the user cancelled during verification.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.view.View;

import com.sobey.tmkit.dev.track2.ClickTracker;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class LeftBackClickListener implements View.OnClickListener {
    public final FaceRecordFragment recordFragment;

    public LeftBackClickListener(FaceRecordFragment faceRecordFragment) {
        this.recordFragment = faceRecordFragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        int i = FaceRecordFragment.marker;
        WLogger.d("b", "onLeftClick() ");
        FaceRecordFragment.exitWithMessage(this.recordFragment, "左上角返回键：用户验证中取消");
    }
}
