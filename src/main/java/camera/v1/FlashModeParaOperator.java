/*
 * Writes the flash mode found in the config under TYPE.FLASH_MODE into the Camera.Parameters it is
 * given, leaving them unchanged when none is set; the caller commits them with setParameters.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;

import camera.log.CameraLog;

public final class FlashModeParaOperator implements ParaOperator {

  private static final String TAG = "V1SingParaOperator";

  public final CameraConfig config;

  public FlashModeParaOperator(CameraConfig config) {
    this.config = config;
  }

  @Override
  public void applyTo(Camera.Parameters parameters) {
    CameraLog.debug(TAG, "start config flash mode.");
    String flashMode = (String) config.a.get(CameraConfig.TYPE.FLASH_MODE);
    if (flashMode != null) {
      parameters.setFlashMode(flashMode);
    }
  }
}
