/*
 * Background task that logs entry and returns the native pose-detection frame list as an array of
 * byte arrays.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import java.util.concurrent.Callable;

public final class FrameListFetcher implements Callable<byte[][]> {
    @Override
    public final byte[][] call() throws Exception {
        WLogger.i("q", "getFrameList enter");
        return YTPoseDetectJNIInterface.getFrameList();
    }
}
