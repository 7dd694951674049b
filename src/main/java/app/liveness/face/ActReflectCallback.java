/*
 * Receives the action-reflection data produced by a background task and forwards it unchanged to
 * the listener given at construction, after logging success; it holds no other state.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.facelight.ui.flow.b0_2;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytposedetect.data.YTActRefData;
import listeners.BestImageCallback;
import tasks.TaskRunner;

public final class ActReflectCallback implements TaskRunner.ActionCallback<YTActRefData> {
    public final BestImageCallback listener;

    public ActReflectCallback(b0_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(YTActRefData data) {
        WLogger.i("q", "getActReflectData success,get bestImages!");
        this.listener.onActRefData(data);
    }
}
