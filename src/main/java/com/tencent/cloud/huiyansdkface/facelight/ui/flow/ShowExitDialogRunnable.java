/*
 * When run, installs an exit-dialog callback that ends verification with a prepared FaceResult. On
 * confirm it marks the verify control finished. If a result callback is set, it ends the verify
 * session with code "0" and delivers the stored result. It then finishes the activity when the
 * fragment is still attached.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import model.FaceResult;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ExitDialog;

public final class ShowExitDialogRunnable implements Runnable {
    public final FaceRecordFragment facePage;
    public final FaceResult result;

    public ShowExitDialogRunnable(FaceRecordFragment facePage, FaceResult result) {
        this.facePage = facePage;
        this.result = result;
    }

    @Override
    public final void run() {
        this.facePage.exitDialogHolder.exitDialog.setCallback(new ExitDialog.Callback() {
            @Override
            public final void onConfirm() {
                // finished is set even when no result callback is registered, and the activity is
                // still finished then.
                ShowExitDialogRunnable.this.facePage.verifyControl.finished = true;
                if (ShowExitDialogRunnable.this.facePage.verifyControl.resultCallback != null) {
                    ShowExitDialogRunnable.this.facePage.verifyControl.endVerify(ShowExitDialogRunnable.this.facePage.getActivity(), "0", null);
                    ShowExitDialogRunnable.this.facePage.verifyControl.resultCallback.onResult(ShowExitDialogRunnable.this.result);
                }

                if (ShowExitDialogRunnable.this.facePage.getActivity() != null) {
                    ShowExitDialogRunnable.this.facePage.getActivity().finish();
                }

            }
        });
    }
}
