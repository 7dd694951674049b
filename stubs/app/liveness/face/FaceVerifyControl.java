// Stand-in for the control state of the Tencent Cloud face-verify SDK (its WbFaceVerifyControl, shrunk into
// package app.liveness.face; no registry here serves it): flags and counters of one verification, the listeners
// it reports to, and its failure answers.
package app.liveness.face;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.util.Properties;

import callback.LoginCallback;
import cdn.CdnConfig;
import cdn.CdnConfigHolder;
import config.SdkConfig;
import face.config.ConfigLoader;
import face.config.EventTracker;
import model.FaceVerifyResult;
import result.LoginError;
import timer.CountDownTimer2;

public class FaceVerifyControl {
    public boolean isInit;
    public boolean isStartSdk;
    public SdkConfig sdkConfig;
    public LoginCallback loginListener;
    public ResultListener resultListener;
    public int loginCount;
    public int cdnCount;
    public int retryCount;
    public String lastErrorMsg;
    public boolean cdnFinished;
    public boolean loginFinished;
    public boolean loginStarted;
    public boolean loginSuccess;
    public boolean resultReturned;
    public CountDownTimer2 countDownTimer;
    public final ConfigLoader httpClientManager = new ConfigLoader();
    public CdnConfig cdnConfig;
    public CdnConfigHolder cdnConfigHolder;

    /**
     * Told once how the verification ended.
     */
    public interface ResultListener {
        void onResult(FaceVerifyResult result);
    }

    /**
     * The input was refused (code 11000: a value missing; 11001: the licence not usable); report adds a
     * tracking event.
     */
    public void notifyInitFailed(Context context, String code, String desc, String reason, boolean report) {
        WLogger.e("WbFaceVerifyControl", "init failed: " + code + "," + reason);
        if (report) {
            Properties properties = new Properties();
            properties.setProperty("code", code);
            EventTracker.getInstance().trackEvent(context, "faceservice_params_invalid", reason, properties);
        }
        isInit = false;
        loginFailed(new LoginError(LoginError.DOMAIN_PARAMS, code, desc, reason));
    }

    /**
     * Ends the login stage with error; the login listener hears it once.
     */
    public void loginFailed(LoginError error) {
        loginFinished = true;
        loginSuccess = false;
        lastErrorMsg = error.reason;
        LoginCallback listener = loginListener;
        loginListener = null;
        if (listener != null) {
            listener.onLoginFailed(error);
        }
    }

    /**
     * Ends the verification with result, once, on the listener set for it.
     */
    public void finish(FaceVerifyResult result) {
        if (resultReturned) {
            return;
        }
        resultReturned = true;
        ResultListener listener = resultListener;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Clears the state of the verification that ended.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        isInit = false;
        isStartSdk = false;
        loginListener = null;
        resultListener = null;
        loginStarted = false;
    }
}
