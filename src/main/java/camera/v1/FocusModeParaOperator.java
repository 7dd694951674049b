/*
 * Writes the focus mode found in the config under TYPE.FOCUS_MODE into the given
 * Camera.Parameters, or leaves them unchanged when none is set; the caller commits them with
 * setParameters.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;

import camera.log.CameraLog;

public final class FocusModeParaOperator implements ParaOperator {

  private static final String TAG = "V1SingParaOperator";

  public final CameraConfig config;

  public FocusModeParaOperator(CameraConfig config) {
    this.config = config;
  }

  @Override
  public void applyTo(Camera.Parameters parameters) {
    CameraLog.debug(TAG, "start config focus mode.");
    String focus = (String) config.a.get(CameraConfig.TYPE.FOCUS_MODE);
    if (focus != null) {
      parameters.setFocusMode(focus);
    }
  }
}
