/*
 * Copies the preview fps range stored under TYPE.FPS into the given Camera.Parameters, passing
 * field a as the minimum and b as the maximum of setPreviewFpsRange. Nothing is set when the entry
 * is missing or either bound is negative, so a range such as (-1, 30) is skipped.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;

import camera.log.CameraLog;

public final class FpsParaOperator implements ParaOperator {

  private static final String TAG = "V1SingParaOperator";

  public final CameraConfig config;

  public FpsParaOperator(CameraConfig config) {
    this.config = config;
  }

  @Override
  public void applyTo(Camera.Parameters parameters) {
    CameraLog.debug(TAG, "start config fps.");
    com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2 previewFpsRange =
        (com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2)
            config.a.get(CameraConfig.TYPE.FPS);
    if (previewFpsRange != null && (previewFpsRange.b >= 0 && previewFpsRange.a >= 0)) {
      parameters.setPreviewFpsRange(previewFpsRange.a,
          previewFpsRange.b);
    }
  }
}
