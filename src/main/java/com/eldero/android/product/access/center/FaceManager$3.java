package com.eldero.android.product.access.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import report.analytics.AnalyticsService2;

import callback.LoginCallback;

import com.eldero.android.product.access.center.entity.FaceParams;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceGuideActivity;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import app.liveness.face.FaceVerifyControl;

import result.LoginError;

import face.config.EventTracker;

/**
 * Login callback for one verification round. On success it opens the SDK activity; on failure it
 * reports and releases the SDK.
 */
class FaceManager$3 implements LoginCallback {

    final FaceManager this$0;

    final FaceParams val$faceParams;

    public FaceManager$3(final FaceManager this$0, final FaceParams val$faceParams) {
        this.this$0 = this$0;
        this.val$faceParams = val$faceParams;
    }

    @Override
    public void onLoginSuccess() {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        Context context = ContextUtil.getInstance().getContext();
        FaceParams faceParams = val$faceParams;
        FaceVerifyControl control = sdk.a;
        // A duplicate or missing init is only logged and tracked. The activity is still started
        // and the flags are overwritten.
        if (control.isStartSdk) {
            WLogger.w("WbFaceVerifyControl", "[WBFACE] already in service！Please not duplicate start!");
            EventTracker.getInstance().trackEvent(context, "faceservice_startwb_failed", "duplicate startWb", null);
        } else if (!control.isInit) {
            WLogger.e("WbFaceVerifyControl", "[WBFACE]not init,please init first...");
            EventTracker.getInstance().trackEvent(context, "faceservice_startwb_failed", "not init", null);
        }
        WLogger.i("WbFaceVerifyControl", "startWbFaceVerifySdk");
        // Sets the flags to started and not initialised, so the next startFace is not flagged as a
        // duplicate only after release.
        control.isStartSdk = true;
        control.isInit = false;
        if ("1".equals(control.sdkConfig.statFlag)) {
            WLogger.i("WbFaceVerifyControl", "enable startStatService");
            ((AnalyticsService2) EventTracker.serviceHolder.a).enabled = true;
        } else {
            WLogger.i("WbFaceVerifyControl", "disable startStatService");
            ((AnalyticsService2) EventTracker.serviceHolder.a).enabled = false;
        }
        EventTracker.getInstance().trackEvent(context, "faceservice_startwb", Param.getCompareMode(), null);
        // 人脸识别结果回调
        control.resultListener = faceResult -> {
            if (faceResult != null) {
                if (faceResult.success) {
                    this$0.backFaceState(faceParams.getOrderNo());
                } else if (this$0.faceListener != null) {
                    if (faceResult.error != null) {
                        this$0.faceListener.accessFaceFail(faceResult.error.toString());
                    }
                    this$0.faceListener.accessFaceConfirm();
                }
            }
            WbCloudFaceVerifySdk.getInstance().release();
        };
        Intent intent;
        Class<?> activityClass;
        if ("1".equals(control.sdkConfig.guideFlag)) {
            intent = new Intent();
            activityClass = FaceGuideActivity.class;
        } else {
            intent = new Intent();
            activityClass = FaceVerifyActivity.class;
        }
        // The context comes from ContextUtil and is cast to Activity, so it must be an Activity,
        // not the application context, or the cast fails.
        intent.setClass(context, activityClass);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onLoginFailed(LoginError loginError) {
        if (this.this$0.faceListener != null) {
            this.this$0.faceListener.accessFaceFail(loginError.toString());
            this.this$0.faceListener.accessFaceConfirm();
        }
        WbCloudFaceVerifySdk.getInstance().release();
    }
}
