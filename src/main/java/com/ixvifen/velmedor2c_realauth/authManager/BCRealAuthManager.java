/*
 * Starts the face-verification screen with the parameters the server issued and routes its result.
 * initVerify releases the SDK and builds the input data. It then installs a login listener whose
 * success step installs a result listener and opens FaceVerifyActivity. If the licence check
 * returns 0, the method calls that success step directly. A passed face opens
 * BCVeriSuccessActivity; a failed face or a failed login sends what=200 with the error text to the
 * caller's handler.
 */
package com.ixvifen.velmedor2c_realauth.authManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify.BCSecondaryWelcomeStartActivity;
import com.ixvifen.velmedor2c_realauth.authManager.succesFailPage.BCVeriSuccessActivity;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSaveManager;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSecondaryVeriSaveManager;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.youtu.liveness.YTCommonInterface;

import app.liveness.face.FaceVerifyControl;
import callback.LoginCallback;
import result.LoginError;

/**
 * Hands the parameters the real-name server issued to the face-verify SDK and reports its end to
 * the page: the success page when the face passed, else what 200 with the SDK's message to the
 * page's handler.
 */
public class BCRealAuthManager {

    /**
     * The single instance is created eagerly when the class loads.
     */
    private static final BCRealAuthManager INSTANCE = new BCRealAuthManager();

    public static BCRealAuthManager getInstance() {
        return INSTANCE;
    }

    public void initVerify(Handler handler, Activity activity, String appId, String agreementNo, String sign, String faceId,
                           String nonce, String userId, String license, String appVersion) {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        // The SDK is released at the start of every call and again where each result or login
        // failure ends.
        sdk.release();
        FaceVerifyControl control = sdk.a;
        // The constructor's argument order differs from initVerify's parameters: faceId,
        // agreementNo, appId, appVersion, nonce, userId, sign, license. Keep the order when
        // editing.
        WbCloudFaceVerifySdk.InputData input = new WbCloudFaceVerifySdk.InputData(faceId, agreementNo, appId, appVersion,
                nonce, userId, sign, license);
        control.isInit = true;
        control.loginListener = new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                control.isStartSdk = true;
                control.resultListener = result -> {
                    if (result.success) {
                        // a second verification keeps its name and ID number in its own store
                        boolean second = activity instanceof BCSecondaryWelcomeStartActivity;
                        activity.startActivity(new Intent(activity, BCVeriSuccessActivity.class)
                                .putExtra("userName", second ? BCSecondaryVeriSaveManager.getPersonName(activity) : BCSaveManager.getPersonName(activity))
                                .putExtra("idCardNO", second ? BCSecondaryVeriSaveManager.getIdCardNo(activity) : BCSaveManager.getIdCardNo(activity)));
                    } else {
                        // A failure with no error object reports an empty text.
                        report(handler, 200, result.error == null ? "" : result.error.desc);
                    }
                    sdk.release();
                };
                activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
            }

            @Override
            public void onLoginFailed(LoginError error) {
                // This path assumes error is non-null.
                report(handler, 200, error.desc);
                sdk.release();
            }
        };
        // the licence must pass the liveness engine's check before anything else starts
        int keyValid = YTCommonInterface.a(input.licence);
        // Any non-zero code stops here, before the face screen starts. The code is appended to the
        // detail text, for example "传入keyLicence不可用(3)".
        if (keyValid != 0) {
            control.notifyInitFailed(activity, "11001", "传入keyLicence不可用", "传入keyLicence不可用(" + keyValid + ")", true);
            return;
        }
        // The success step runs immediately; initVerify sends no login request itself.
        control.loginListener.onLoginSuccess();
    }

    private static void report(Handler handler, int what, String text) {
        // Message.obtain with this handler as target carries the text as obj, so the page reads it
        // from msg.obj under what.
        Message message = Message.obtain(handler, what, text);
        handler.sendMessage(message);
    }
}
