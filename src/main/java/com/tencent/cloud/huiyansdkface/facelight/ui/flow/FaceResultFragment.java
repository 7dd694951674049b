/*
 * Shows the outcome of a face verification and reports it to the result listener held by the
 * shared FaceVerifyControl. onCreate reads flags and messages from the arguments bundle.
 * initContent then picks the local-error, success or server-failure layout, checking localError
 * first and uploadSuccess second. onClick and onStop each build a FaceVerifyResult, set
 * isFinished, call finishVerify and then call resultListener.onResult. quitClicked is shared
 * between them: any button click sets it, so the later onStop does not report a second result, and
 * retry sets it too before switching back to the live fragment.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.RiskInfo;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import app.liveness.face.FaceVerifyControl;
import model.FaceVerifyResult;
import model.LoginError;
import track.EventTracker;

/**
 * layoutInflater, contentLayout, titleBar, findView and the getStringById/getColorById helpers
 * used below come from the BaseFragment2 hierarchy.
 */
public class FaceResultFragment extends BaseFragment2 {

    public ImageView successIcon;
    public ImageView failIcon;
    public TextView tipText;
    public LinearLayout reasonLayout;
    public TextView reasonText;
    public TextView reasonText2;
    public TextView reasonText3;
    public TextView completeButton;
    public TextView retryButton;
    public TextView exitButton;
    /**
     * Value of the isRetry argument. "0" hides the retry button and turns exit into the main quit
     * button.
     */
    public String retryFlag;
    // 刷脸是否成功
    public boolean uploadSuccess;
    // 显示信息
    public String showMsg;
    // 是否本地错误
    public boolean localError;
    // 接口获取的错误码
    public String errorCode;
    // 接口获取的错误信息
    public String errorMsg;
    /**
     * Set by the first button click. Once it is true, later clicks return at once and onStop skips
     * its reporting.
     */
    public boolean quitClicked;

    /**
     * Shared controller holding retryCount, isFinished and the result listener across fragments.
     */
    public FaceVerifyControl resultController;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults: false flags and null strings.
        if (getArguments() != null) {
            Bundle bundle2 = getArguments();
            // Success counts only when localError is false, because every branch below checks
            // localError first.
            uploadSuccess = bundle2.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            localError = bundle2.getBoolean("faceLocalError");
            showMsg = bundle2.getString("faceShowMsg");
            bundle2.getInt("errorCode");
            errorCode = bundle2.getString("faceCode");
            errorMsg = bundle2.getString("faceMsg");
            bundle2.getString("sign");
            RiskInfo riskInfo = (RiskInfo) bundle2.getSerializable("riskInfo");
            bundle2.getString("liveRate");
            bundle2.getString("similiraty");
            retryFlag = bundle2.getString("isRetry");
            bundle2.getString("userImage");
        }

        resultController = FaceVerifyControl.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        WLogger.d("FaceResultFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        WLogger.d("FaceResultFragment", "onResume");
        // Taking focus in touch mode lets the root view receive key events, which go to
        // ResultKeyListener. This runs on every resume, so focus comes back after the screen
        // returns.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new ResultKeyListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        WLogger.d("FaceResultFragment", "onStop");
        // A button has already handled the outcome, so leaving the screen must not report it a
        // second time.
        if (quitClicked) {
            WLogger.d("FaceResultFragment", "click btn quit,no onStop");
            return;
        }

        WLogger.d("FaceResultFragment", "onStop return");
        FaceVerifyResult result;
        LoginError loginError;
        // Leaving the result screen any other way, such as pressing home, reports the shown
        // outcome and finishes the activity.
        resultController.isFinished = true; // 标记流程已结束
        // The order matches initContent: a local error is reported as a failure even if the upload
        // flag is also set.
        if (localError) {
            if (resultController.resultListener != null) {
                result = new FaceVerifyResult();
                result.success = false;
                // finishVerify runs before the listener is called. Every reporting branch in this
                // class keeps that order.
                resultController.finishVerify();

                loginError = new LoginError();
                // Local errors carry showMsg as desc and errorMsg as reason.
                loginError.domain = "WBFaceErrorDomainNativeProcess";
                loginError.code = errorCode;
                loginError.desc = showMsg;
                loginError.reason = errorMsg;
                result.error = loginError;

                resultController.resultListener.onResult(result);
            }
        } else if (uploadSuccess) {
            if (resultController.resultListener != null) {
                result = new FaceVerifyResult();
                result.success = true;
                resultController.finishVerify();
                result.error = null;

                resultController.resultListener.onResult(result);
            }
        } else {
            if (resultController.resultListener != null) {
                result = new FaceVerifyResult();
                result.success = false;
                resultController.finishVerify();

                loginError = new LoginError();
                // Codes 51100 and 51200 are treated as network failures. For them, desc becomes
                // the localized request-failure string instead of the server message.
                if ("51100".equals(errorCode) || "51200".equals(errorCode)) {
                    loginError.domain = "WBFaceErrorDomainCompareNetwork";
                    loginError.code = errorCode;
                    loginError.desc = getStringById(R.string.wbcf_request_fail);
                    loginError.reason = errorMsg;
                } else {
                    loginError.domain = "WBFaceErrorDomainCompareServer";
                    loginError.code = errorCode;
                    loginError.desc = errorMsg;
                    loginError.reason = errorMsg;
                }
                result.error = loginError;
                resultController.resultListener.onResult(result);
            }
        }

        // Finishing closes the verification screen after the listener has been told. With no
        // attached activity there is nothing to close.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.d("FaceResultFragment", "onDestroy");
    }

    @Override
    public void initContent() {
        // The view is inflated with a null parent, so its layout params are set here. -1, -1 is
        // MATCH_PARENT for both width and height.
        View inflateView = layoutInflater.inflate(R.layout.wbcf_verify_result_layout, null);
        inflateView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        contentLayout.addView(inflateView);
        // The result screen shows no title bar.
        titleBar.setVisibility(View.GONE);

        successIcon = findView(R.id.verify_result_sucess);
        failIcon = findView(R.id.verify_result_fail);
        tipText = findView(R.id.tip_type);

        reasonLayout = findView(R.id.reasonLl);
        reasonText = findView(R.id.reason);
        reasonText2 = findView(R.id.reason2);
        reasonText3 = findView(R.id.reason3);

        completeButton = contentLayout.findViewById(R.id.complete_button);
        completeButton.setOnClickListener(this);
        retryButton = contentLayout.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);
        exitButton = contentLayout.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(this);

        // Layout choice order: local error, then upload success, then server failure.
        if (localError) {
            tipText.setText(R.string.wbcf_verify_failed);
            failIcon.setVisibility(View.VISIBLE);

            // Retry is offered only when retryFlag is not "0" and fewer than three retries have
            // been used. onClick raises retryCount, so after three retries the count is 3 and the
            // button stays hidden.
            if (retryFlag.equals("0")) {
                retryButton.setVisibility(View.GONE);
                // Without retry, the exit button takes the quit label, white text and the filled
                // background.
                exitButton.setText(R.string.wbcf_quit_verify);
                exitButton.setTextColor(getColorById(R.color.wbcf_white));
                exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
            } else if (resultController.retryCount < 3) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                // 达到重试次数 不显示重试按钮
                retryButton.setVisibility(View.GONE);
            }
            exitButton.setVisibility(View.VISIBLE);

            androidx.activity.result.c_2.p(new StringBuilder("本地错误！errorCode=").append(errorCode)
                    .append("; errorMsg=").append(errorMsg).append("; showMsg="), showMsg, "FaceResultFragment");
            // showMsg is split at its first two semicolons into up to three reason lines. For
            // example, "a;b;c;d" gives a, b and "cd", because any semicolons left in the third
            // part are removed.
            if (showMsg.contains(";")) { // 获取接口日志提示文案中的换行符，分条显示
                int i = showMsg.indexOf(";");
                String reason1 = showMsg.substring(0, i);
                String temp = showMsg.substring(i + 1);

                WLogger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);

                // With exactly one semicolon, such as "a;b", only two lines are filled and the
                // third is hidden below.
                if (temp.contains(";")) {
                    int j  = temp.indexOf(";");
                    String reason2 = temp.substring(0, j);
                    String reason3 = temp.substring(j + 1);

                    WLogger.d("FaceResultFragment", "i=" + j + " ;reason2=" + reason2 + " ;temp=" + reason3);
                    // replaceAll takes a regex, but ";" has no special meaning in one, so every
                    // semicolon is removed.
                    reason3 = reason3.replaceAll(";", "");
                    WLogger.d("FaceResultFragment", "i=" + j + " ;reason3=" + reason3);
                    reasonText.setText(reason1);
                    reasonText2.setText(reason2);
                    reasonText3.setText(reason3);
                    // Returning here keeps reasonText3 visible. The two-line and one-line paths
                    // fall through to the line that hides it.
                    return;
                } else {
                    WLogger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                    reasonText.setText(reason1);
                    reasonText2.setText(temp);
                }

            } else {
                reasonText.setText(showMsg);
                // A message without semicolons fills only the first reason line.
                reasonText2.setVisibility(View.GONE);
            }
            reasonText3.setVisibility(View.GONE);
        } else if (uploadSuccess) {
            tipText.setText(R.string.wbcf_verify_success);
            successIcon.setVisibility(View.VISIBLE);
            reasonLayout.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
        } else {
            // Server failure uses the same retry and exit rules as a local error. Its reason text
            // comes from errorCode and errorMsg.
            tipText.setText(R.string.wbcf_verify_failed);
            failIcon.setVisibility(View.VISIBLE);
            if (retryFlag.equals("0")) {
                retryButton.setVisibility(View.GONE);
                exitButton.setText(R.string.wbcf_quit_verify);
                exitButton.setTextColor(getColorById(R.color.wbcf_white));
                exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
            } else if (resultController.retryCount < 3) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                // 达到重试次数 不显示重试按钮
                retryButton.setVisibility(View.GONE);
            }
            exitButton.setVisibility(View.VISIBLE);
            // A null code, or a null message for a non-network code, falls back to the generic
            // wbcf_error_msg text.
            if (errorCode != null) {
                // 网络请求失败的错误码 提示网络错误
                if (errorCode.equals("51100") || errorCode.equals("51200")) {
                    androidx.activity.result.c_2.p(new StringBuilder("faceCode=").append(errorCode).append(";faceMsg="),
                            errorMsg, "FaceResultFragment");
                    reasonText.setText(getStringById(R.string.wbcf_request_fail));
                    reasonText2.setVisibility(View.GONE);
                } else {
                    if (errorMsg != null) {
                        androidx.activity.result.c_2.p(new StringBuilder("faceMsg="), errorMsg, "FaceResultFragment");
                        // This is the same three-line split as for showMsg above, applied to
                        // errorMsg.
                        if (errorMsg.contains(";")) {
                            int i = errorMsg.indexOf(";");
                            String reason1 = errorMsg.substring(0, i);
                            String temp = errorMsg.substring(i + 1);

                            WLogger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);

                            if (temp.contains(";")) {
                                int j  = temp.indexOf(";");
                                String reason2 = temp.substring(0, j);
                                String reason3 = temp.substring(j + 1);

                                WLogger.d("FaceResultFragment", "i=" + j + " ;reason2=" + reason2 + " ;temp=" + reason3);
                                reason3 = reason3.replaceAll(";", "");
                                WLogger.d("FaceResultFragment", "i=" + j + " ;reason3=" + reason3);
                                reasonText.setText(reason1);
                                reasonText2.setText(reason2);
                                reasonText3.setText(reason3);
                                return;
                            } else {
                                WLogger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                                reasonText.setText(reason1);
                                reasonText2.setText(temp);
                            }

                        } else {
                            reasonText.setText(errorMsg);
                            reasonText2.setVisibility(View.GONE);
                        }
                    } else {
                        WLogger.e("FaceResultFragment", "faseMsg is null！");
                        reasonText.setText(getStringById(R.string.wbcf_error_msg));
                        reasonText2.setVisibility(View.GONE);
                    }
                }
            } else {
                WLogger.e("FaceResultFragment", "FaceResultView showFailView,faceCode is null！");
                reasonText.setText(getStringById(R.string.wbcf_error_msg));
                reasonText2.setVisibility(View.GONE);
            }
            // Reached by every failure path except the three-part split, which has already
            // returned.
            reasonText3.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View view) {
        com.sobey.tmkit.dev.track2.Tracker snTrackInstance = com.sobey.tmkit.dev.track2.Tracker.instance;
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.complete_button) {
            WLogger.d("FaceResultFragment", "complete_button click:" + quitClicked);
            // Each button acts only once: the first click sets quitClicked, which also keeps
            // onStop from reporting again.
            if (quitClicked) {
                return;
            }
            quitClicked = true;
            WLogger.d("FaceResultFragment", "complete_button click return");
            FaceVerifyResult result;
            // Complete reports success without checking uploadSuccess. This button is made visible
            // only on the success layout.
            resultController.isFinished = true; // 标记流程已结束
            if (resultController.resultListener != null) {
                result = new FaceVerifyResult();
                result.success = true;
                resultController.finishVerify();
                result.error = null;

                resultController.resultListener.onResult(result);
            }

            // When an activity exists, control falls through to the finish call at the end of the
            // method.
            if (getActivity() == null) {
                return;
            }
        } else if (id == R.id.exit_button) {
            WLogger.d("FaceResultFragment", "exit_button click:" + quitClicked);
            if (quitClicked) {
                return;
            }
            quitClicked = true;
            // With no attached activity, the click only sets quitClicked and nothing is reported.
            if (getActivity() == null) {
                return;
            }
            FaceVerifyResult result;
            LoginError loginError;
            resultController.isFinished = true; // 标记流程已结束
            if (localError) {
                // With no listener there is nothing to report, so the activity is closed at once.
                if (resultController.resultListener == null) {
                    getActivity().finish();
                    return;
                }
                result = new FaceVerifyResult();
                result.success = false;
                resultController.finishVerify();

                loginError = new LoginError();
                loginError.domain = "WBFaceErrorDomainNativeProcess";
                loginError.code = errorCode;
                loginError.desc = showMsg;
                loginError.reason = errorMsg;
                result.error = loginError;

                resultController.resultListener.onResult(result);
            } else {
                if (resultController.resultListener == null) {
                    getActivity().finish();
                    return;
                }
                result = new FaceVerifyResult();
                result.success = false;
                resultController.finishVerify();

                loginError = new LoginError();
                if ("51100".equals(errorCode) || "51200".equals(errorCode)) {
                    loginError.domain = "WBFaceErrorDomainCompareNetwork";
                    loginError.code = errorCode;
                    loginError.desc = getStringById(R.string.wbcf_request_fail);
                    loginError.reason = errorMsg;
                } else {
                    loginError.domain = "WBFaceErrorDomainCompareServer";
                    loginError.code = errorCode;
                    loginError.desc = errorMsg;
                    loginError.reason = errorMsg;
                }
                result.error = loginError;
                resultController.resultListener.onResult(result);
            }
        } else if (id == R.id.retry_button) {
            WLogger.d("FaceResultFragment", "retry_button click:" + quitClicked);
            if (quitClicked) {
                return;
            }
            quitClicked = true;
            // retryCount lives on the shared controller, so it survives the fragment switch and
            // limits retry on the next result screen. For example, 2 becomes 3, after which retry
            // is hidden.
            int retryCount = resultController.retryCount;
            WLogger.d("FaceResultFragment", "origin retryCount=" + retryCount);
            retryCount++;
            WLogger.d("FaceResultFragment", "after click retryCount=" + retryCount);
            resultController.retryCount = retryCount;

            EventTracker.getInstance().trackEvent(getActivity(), "resultpage_retry_clicked", "retryCount=" + retryCount, null);
            // isTryAgain=true is passed in the bundle given to the FaceLiveFragment switch.
            bundle.putBoolean("isTryAgain", true);
            ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceLiveFragment, bundle);
            // Returns before the final finish call, so the activity stays open for the new
            // attempt.
            return;
        } else {
            // Clicks on any other view are ignored.
            return;
        }
        // Reached only after complete or exit. It closes the verification activity.
        getActivity().finish();
    }

}
