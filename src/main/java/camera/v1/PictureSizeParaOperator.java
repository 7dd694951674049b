/*
 * Sets the picture size stored in the config under TYPE.PICTURE_SIZE on the given
 * Camera.Parameters, passing field a as width and b as height, as setPictureSize expects. A
 * missing entry leaves the parameters unchanged.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;

import camera.log.CameraLog;

public final class PictureSizeParaOperator implements ParaOperator {

  private static final String TAG = "V1SingParaOperator";

  public final CameraConfig config;

  public PictureSizeParaOperator(CameraConfig config) {
    this.config = config;
  }

  @Override
  public void applyTo(Camera.Parameters parameters) {
    CameraLog.debug(TAG, "start config pictureSize.");
    com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 picture =
        (com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2)
            config.a.get(CameraConfig.TYPE.PICTURE_SIZE);
    if (picture != null) {
      parameters.setPictureSize(picture.a, picture.b);
    }
  }
}
