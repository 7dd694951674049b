/*
 * Sets the preview size stored in the config under TYPE.PREVIEW_SIZE on the given
 * Camera.Parameters, passing field a as width and b as height, as setPreviewSize expects. A
 * missing entry leaves the parameters unchanged, and a size the camera rejects only surfaces when
 * the caller calls setParameters.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;

import camera.log.CameraLog;

public final class PreviewSizeParaOperator implements ParaOperator {

  private static final String TAG = "V1SingParaOperator";

  public final CameraConfig config;

  public PreviewSizeParaOperator(CameraConfig config) {
    this.config = config;
  }

  @Override
  public void applyTo(Camera.Parameters parameters) {
    CameraLog.debug(TAG, "start config previewSize.");
    com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 preview =
        (com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2)
            config.a.get(CameraConfig.TYPE.PREVIEW_SIZE);
    if (preview != null) {
      parameters.setPreviewSize(preview.a, preview.b);
    }
  }
}
