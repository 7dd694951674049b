/*
 * Background task that asks the native pose-detection interface for action-reflection data,
 * passing the count currently held in PoseDetectManager's shared state, and returns the native
 * result.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytposedetect.data.YTActRefData;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import java.util.concurrent.Callable;

public final class ActReflectFetcher implements Callable<YTActRefData> {
    @Override
    public final YTActRefData call() throws Exception {
        WLogger.i("q", "getActReflectData enter");
        return YTPoseDetectJNIInterface.getActionReflectData(PoseDetectManager.state.count);
    }
}
