// Stand-in for the answer handler of the login request of the Tencent Cloud face-verify SDK (shrunk into package
// app.liveness.face; no registry here serves it).
package app.liveness.face;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import face.config.EventTracker;
import result.LoginError;

public class LoginRequestCallback {
    private final FaceVerifyControl control;
    private final Context context;

    /**
     * aesKey would decrypt the server's answer, encryptedKey is the form it was sent in.
     */
    public LoginRequestCallback(FaceVerifyControl control, Context context, String aesKey, String encryptedKey) {
        this.control = control;
        this.context = context;
    }

    /**
     * The login did not reach the server.
     */
    public void onFailed(String msg) {
        control.loginCount++;
        WLogger.e("WbFaceVerifyControl", "login failed: " + msg);
        EventTracker.getInstance().trackEvent(context, "faceservice_login_fail", msg, null);
        // 41000: the stand-in's code for a login that did not reach the server
        control.loginFailed(new LoginError(LoginError.DOMAIN_LOGIN_NETWORK, "41000", "网络异常", msg));
    }
}
