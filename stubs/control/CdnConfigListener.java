// Stand-in for the listener of the CDN settings request of the Tencent Cloud face-verify SDK (shrunk into package
// "control"; no registry here serves it).
package control;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import app.liveness.face.FaceVerifyControl;

public class CdnConfigListener {
    private final FaceVerifyControl control;

    public CdnConfigListener(FaceVerifyControl control, Context context) {
        this.control = control;
    }

    /**
     * The CDN settings are settled (read or left at their defaults).
     */
    public void onCdnFinished() {
        control.cdnCount++;
        control.cdnFinished = true;
        WLogger.d("WbFaceVerifyControl", "cdn config finished, login finished=" + control.loginFinished);
    }
}
