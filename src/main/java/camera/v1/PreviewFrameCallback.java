/*
 * Receives Camera v1 preview frames and fans them out to the frame callbacks registered on a
 * CheckEncodeFinishedTask. Each frame is copied into the task's shared frameBuffer on the camera
 * thread. A job on the task's static executor then wraps that buffer in a Frame and calls every
 * callback while holding the callback list's lock. Finally it returns the camera's own array with
 * addCallbackBuffer so the camera can fill it again.
 */
package camera.v1;

import android.hardware.Camera;
import android.util.Log;

import camera.log.CameraLog;
import camera.preview.Frame;
import camera.preview.FrameCallback;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

  public final CheckEncodeFinishedTask processor;

  public PreviewFrameCallback(CheckEncodeFinishedTask processor) {
    this.processor = processor;
  }

  @Override
  public void onPreviewFrame(final byte[] data, Camera camera) {
    CheckEncodeFinishedTask task = processor;
    if (task.frameBuffer == null) {
      // The buffer is allocated once, sized by the first frame, and reused for every later frame.
      task.frameBuffer = new byte[data.length];
    }
    System.arraycopy(data, 0, task.frameBuffer, 0, data.length);
    CheckEncodeFinishedTask.executor.submit(new Runnable() {
      @Override
      public void run() {
        CheckEncodeFinishedTask current = processor;
        com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 previewSize = current.previewSize;
        byte[] buffer = current.frameBuffer;
        int rotation = current.previewInfo.rotation;
        Frame frame = new Frame(buffer);
        synchronized (current.frameCallbacks) {
          for (int i = 0; i < current.frameCallbacks.size(); i++) {
            ((FrameCallback) current.frameCallbacks.get(i)).onFrame(frame);
          }
        }
        // hand the camera's buffer back for the next frame
        try {
          current.camera.addCallbackBuffer(data);
        } catch (Exception e) {
          CameraLog.error("V1PreviewProcessor", "addCallbackBuffer err:" + Log.getStackTraceString(e), e);
          e.printStackTrace();
        }
      }
    });
  }
}
