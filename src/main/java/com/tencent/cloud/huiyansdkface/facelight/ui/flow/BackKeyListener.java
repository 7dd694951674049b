/*
 * Turns a back-key release on the result page into the final verification outcome. On the first
 * release it marks the page as quitting, reports success or a built error to the result
 * controller's callback when one is set, and finishes the host activity. The FaceResultFragment
 * fields quitClicked, uploadSuccess, errorCode and errorMsg are the state it reads and writes.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.view.KeyEvent;
import android.view.View;

import model.FaceResult;
import model.LoginError;
import com.tencent.cloud.huiyansdkface.R;

public final class BackKeyListener implements View.OnKeyListener {
    public final FaceResultFragment facePage;

    public BackKeyListener(FaceResultFragment facePage) {
        this.facePage = facePage;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles only key-up of the back key, and only once, because
        // quitClicked blocks later presses. Returns true only when handled.
        return (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) && !this.facePage.quitClicked
                && doOnBackKeyUp();
    }

    /**
     * quitClicked is set before anything else, so onKey ignores any later back press. The success
     * branch reports before it checks for a detached fragment. The failure branch checks first, so
     * a detached fragment there returns true with no result reported and no activity finished.
     */
    private boolean doOnBackKeyUp() {
        FaceResult result;
        FaceResultFragment page = this.facePage;
        page.quitClicked = true;
        if (page.uploadSuccess) {
            page.resultController.finished = true;
            if (page.resultController.resultCallback != null) {
                result = new FaceResult();
                result.success = true;
                // The controller is reset before the callback runs, in both branches.
                page.resultController.reset();
                result.error = null;
                page.resultController.resultCallback.onResult(result);
            }

            if (page.getActivity() == null) {
                return true;
            }
        } else {
            if (page.getActivity() == null) {
                return true;
            }

            page.resultController.finished = true;
            if (page.resultController.resultCallback != null) {
                result = new FaceResult();
                result.success = false;
                page.resultController.reset();
                LoginError loginError = new LoginError();
                String errorMesage;
                // errorCode must be non-null here, since equals is called on it. Codes 51100 and
                // 51200 get the network domain, a localized request-fail message and errorMsg as
                // the detail. Any other code, e.g. 11002, gets the server domain and errorMsg as
                // both message and detail.
                if (!page.errorCode.equals("51100") && !page.errorCode.equals("51200")) {
                    loginError.domain = "WBFaceErrorDomainCompareServer";
                    loginError.code = page.errorCode;
                    errorMesage = page.errorMsg;
                } else {
                    loginError.domain = "WBFaceErrorDomainCompareNetwork";
                    loginError.code = page.errorCode;
                    errorMesage = page.getStringById(R.string.wbcf_request_fail);
                }

                loginError.message = errorMesage;
                loginError.detail = page.errorMsg;
                result.error = loginError;
                page.resultController.resultCallback.onResult(result);
            }
        }

        page.getActivity().finish();
        return true;
    }
}
