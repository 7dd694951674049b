/*
 * Turns the compare response into the final outcome once the exit dialog confirms. It checks the
 * response and its encrypted enMsg, then decrypts enMsg into a CompareResult with the upload
 * callback's decryptKey. It copies code, message, sign, scores and risk info onto the record page.
 * It then switches to the result page, reports success through the verify control's callback and
 * finishes, or calls finishWithError with the server domain. Each path that calls finishWithError
 * first sets faceCode and faceMsg and tracks a facepage_upload_server_error event as "code+msg".
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.app.Activity;
import android.text.TextUtils;

import model.FaceResult;
import report.EventTracker;
import com.tencent.cloud.huiyansdkface.facelight.net.GetGradeFaceCompareResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.CompareResult;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ExitDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import util.CryptoUtil;

import java.util.Properties;

public final class UploadResultHandler implements ExitDialog.Callback {
    /**
     * uploadCallback supplies the record page and both keys; baseResponse is the raw server
     * response and may be null.
     */
    public final UploadCallback uploadCallback;
    public final GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse;

    public UploadResultHandler(UploadCallback uploadCallback, GetGradeFaceCompareResult.GetResultReflectModeResponse response) {
        this.uploadCallback = uploadCallback;
        this.baseResponse = response;
    }

    @Override
    public final void onConfirm() {
        UploadCallback uploadCallback = this.uploadCallback;
        GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse = this.baseResponse;
        Activity activity;
        EventTracker eventTracker;
        // The checks nest as null response, then empty enMsg, then decryption. Each check's
        // fallback sits after its block, so the outermost case, a null response, is handled last
        // in the method.
        if (baseResponse != null) {
            if (!TextUtils.isEmpty(this.baseResponse.enMsg)) {
                String decryptContent = this.baseResponse.enMsg;
                CompareResult result;
                try {
                    // A decryption exception records code 11002 with the exception text and clears
                    // sign and riskInfo. It tracks a serialize-failure event that carries only the
                    // encryption key as a property, then finishes with the server domain.
                    result = (CompareResult) CryptoUtil.decrypt(CompareResult.class, decryptContent, uploadCallback.decryptKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    int i = FaceRecordFragment.sLogCount;
                    WLogger.w("b", "Compare Result decry failed！" + e.toString());
                    uploadCallback.facePage.faceCode = "11002";
                    uploadCallback.facePage.faceMsg = "Compare Result decry failed！ " + e.toString();
                    uploadCallback.facePage.sign = null;
                    uploadCallback.facePage.riskInfo = null;
                    Properties keyCode = new Properties();
                    keyCode.setProperty("enKey", uploadCallback.encryptKey);
                    EventTracker.getInstance().track(uploadCallback.facePage.getActivity(), "faceservice_data_serialize_decry_fail", uploadCallback.facePage.faceMsg, keyCode);
                    EventTracker.getInstance().track(uploadCallback.facePage.getActivity(), "facepage_upload_server_error", uploadCallback.facePage.faceMsg, null);
                    uploadCallback.facePage.finishWithError("WBFaceErrorDomainCompareServer");
                    return;
                }

                // A null decrypted result returns without setting any page state, tracking or
                // finishing.
                if (result == null) {
                    return;
                }

                // The code is turned into a string, so a server code 0 becomes "0", which is the
                // value the success test below compares against.
                uploadCallback.facePage.faceCode = String.valueOf(result.code);
                uploadCallback.facePage.faceMsg = result.msg;
                int i = FaceRecordFragment.sLogCount;
                WLogger.i("b", "Reflect Mode upload success! faceCode:" + uploadCallback.facePage.faceCode + "; faceMsg:" + uploadCallback.facePage.faceMsg + "; retry=" + result.retry);
                // isRetry keeps its earlier value when the server sends no retry field.
                if (result.retry != null) {
                    uploadCallback.facePage.isRetry = result.retry;
                }

                uploadCallback.facePage.sign = result.sign;
                uploadCallback.facePage.liveRate = result.liveRate;
                uploadCallback.facePage.similarity = result.similarity;
                // Missing scores are replaced by a fixed placeholder text, so liveRate and
                // similarity are non-null when they are put into the result bundle.
                if (uploadCallback.facePage.liveRate == null) {
                    uploadCallback.facePage.liveRate = "分数为空";
                }

                if (uploadCallback.facePage.similarity == null) {
                    uploadCallback.facePage.similarity = "分数为空";
                }

                uploadCallback.facePage.riskInfo = result.riskInfo;
                if (uploadCallback.facePage.faceCode != null) {
                    // Only "0" counts as success; any other code falls through to the
                    // verify-failed path after this block.
                    if (uploadCallback.facePage.faceCode.equals("0")) {
                        WLogger.i("b", "Reflect Mode verify success! sign=" + result.sign);
                        EventTracker.getInstance().track(uploadCallback.facePage.getActivity(), "facepage_upload_response", null, null);
                        // With no activity or a finishing one, it returns after tracking the
                        // response event, without ending verification, delivering a result or
                        // switching pages.
                        if (uploadCallback.facePage.getActivity() == null) {
                            WLogger.d("b", "successToResultPage Activity is null");
                            return;
                        } else if (uploadCallback.facePage.getActivity().isFinishing()) {
                            WLogger.d("b", "successToResultPage Activity is finishing!");
                            return;
                        } else {
                            WLogger.d("b", "successToResultPage");
                            // Verification is ended with code "0" before the result page is shown
                            // or the callback is called.
                            uploadCallback.facePage.verifyControl.endVerify(uploadCallback.facePage.getActivity(), "0", null);
                            // With useResultPage set, the outcome fields are copied into
                            // resultBundle and the activity switches to FaceResultFragment. That
                            // page then reports the result, as BackKeyListener does on a back
                            // press. getActivity() must be a FaceVerifyActivity for the cast.
                            if (uploadCallback.facePage.params.useResultPage) {
                                uploadCallback.facePage.resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
                                uploadCallback.facePage.resultBundle.putBoolean("faceLocalError", false);
                                uploadCallback.facePage.resultBundle.putString("faceCode", uploadCallback.facePage.faceCode);
                                uploadCallback.facePage.resultBundle.putString("faceMsg", uploadCallback.facePage.faceMsg);
                                uploadCallback.facePage.resultBundle.putString("sign", uploadCallback.facePage.sign);
                                uploadCallback.facePage.resultBundle.putSerializable("riskInfo", uploadCallback.facePage.riskInfo);
                                uploadCallback.facePage.resultBundle.putString("isRetry", uploadCallback.facePage.isRetry);
                                uploadCallback.facePage.resultBundle.putString("liveRate", uploadCallback.facePage.liveRate);
                                uploadCallback.facePage.resultBundle.putString("similiraty", uploadCallback.facePage.similarity);
                                uploadCallback.facePage.resultBundle.putString("userImage", uploadCallback.facePage.userInfo.image);
                                ((FaceVerifyActivity) uploadCallback.facePage.getActivity()).switchPage(FaceVerifyActivity.PageType.FaceResultFragment, uploadCallback.facePage.resultBundle);
                            } else {
                                // Without the result page, the control is marked finished and
                                // reset, a success FaceResult with no error is delivered when a
                                // callback is set, and the activity finishes when attached.
                                uploadCallback.facePage.verifyControl.finished = true;
                                if (uploadCallback.facePage.verifyControl.resultCallback != null) {
                                    FaceResult result1 = new FaceResult();
                                    result1.success = true;
                                    uploadCallback.facePage.verifyControl.reset();
                                    String userImage = uploadCallback.facePage.userInfo.image;
                                    result1.error = null;
                                    uploadCallback.facePage.verifyControl.resultCallback.onResult(result1);
                                }

                                if (uploadCallback.facePage.getActivity() != null) {
                                    uploadCallback.facePage.getActivity().finish();
                                }
                            }

                            return;
                        }
                    }

                    // A server code other than "0" is tracked as "code+msg", e.g. code 1 and msg
                    // "fail" give "1+fail", and ends with the server domain. faceCode keeps the
                    // server's value here.
                    WLogger.i("b", "Reflect Mode verify failed!");
                    eventTracker = EventTracker.getInstance();
                    activity = uploadCallback.facePage.getActivity();
                    StringBuilder builder = new StringBuilder();
                    eventTracker.track(activity, "facepage_upload_server_error", builder.append(uploadCallback.facePage.faceCode).append("+").append(uploadCallback.facePage.faceMsg).toString(), null);
                    uploadCallback.facePage.finishWithError("WBFaceErrorDomainCompareServer");
                    return;
                }

                // This path sets 51200 with a fixed message; sign and riskInfo keep the values
                // just copied from the result.
                WLogger.e("b", "Reflect Mode upload failed! faceCode is null!");
                uploadCallback.facePage.faceCode = "51200";
                uploadCallback.facePage.faceMsg = "Reflect Mode upload failed! faceCode is null!";
                eventTracker = EventTracker.getInstance();
                activity = uploadCallback.facePage.getActivity();
                StringBuilder builder = new StringBuilder();
                eventTracker.track(activity, "facepage_upload_server_error", builder.append(uploadCallback.facePage.faceCode).append("+").append(uploadCallback.facePage.faceMsg).toString(), null);
                uploadCallback.facePage.finishWithError("WBFaceErrorDomainCompareServer");
                return;
            }

            // An empty or null enMsg also ends as 51200, with the response's code, msg and
            // debugMsg joined into faceMsg and sign and riskInfo cleared.
            int i = FaceRecordFragment.sLogCount;
            WLogger.i("b", "upload failed,enMsg is null！" + this.baseResponse.code + "," + this.baseResponse.msg + "," + this.baseResponse.debugMsg);
            uploadCallback.facePage.faceCode = "51200";
            uploadCallback.facePage.faceMsg = "upload failed!enMsg is null！" + this.baseResponse.code + "," + this.baseResponse.msg + "," + this.baseResponse.debugMsg;
            uploadCallback.facePage.sign = null;
            uploadCallback.facePage.riskInfo = null;
            eventTracker = EventTracker.getInstance();
            activity = uploadCallback.facePage.getActivity();
            StringBuilder builder = new StringBuilder();
            eventTracker.track(activity, "facepage_upload_server_error", builder.append(uploadCallback.facePage.faceCode).append("+").append(uploadCallback.facePage.faceMsg).toString(), null);
            uploadCallback.facePage.finishWithError("WBFaceErrorDomainCompareServer");
            return;
        }

        // A null response ends as 51200 too, clearing sign and riskInfo first.
        int i = FaceRecordFragment.sLogCount;
        WLogger.i("b", "Reflect Mode upload failed! baseResponse is null！");
        uploadCallback.facePage.faceCode = "51200";
        uploadCallback.facePage.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
        uploadCallback.facePage.sign = null;
        uploadCallback.facePage.riskInfo = null;
        eventTracker = EventTracker.getInstance();
        activity = uploadCallback.facePage.getActivity();
        StringBuilder builder = new StringBuilder();
        eventTracker.track(activity, "facepage_upload_server_error", builder.append(uploadCallback.facePage.faceCode).append("+").append(uploadCallback.facePage.faceMsg).toString(), null);
        uploadCallback.facePage.finishWithError("WBFaceErrorDomainCompareServer");
    }
}
