package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 描述 : 应用内广播：即 androidx LocalBroadcastManager，发送方与接收方因此共用同一个实例。
 */
public class LocalBroadcaster {

    protected LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
