// Stand-in for the Umeng common SDK (not served here): UMConfigure, the SDK set-up that push and analytics
// share. preInit only keeps the app key and channel; init records that the SDK was started with them (nothing
// is collected or sent).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    private UMConfigure() {
    }

    /** 预初始化：只记下 appkey 与渠道，不采集设备信息（用户同意隐私政策前可调用） */
    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
    }

    /** 正式初始化（用户同意隐私政策后） */
    public static synchronized void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        initialized = true;
    }

}
