/*
 * Sets up Umeng push in two steps. preInit passes the app key and channel. init initialises the
 * SDK with the message secret, registers the device, installs the notification click handler and
 * registers the Xiaomi, Meizu, OPPO and vivo channels.
 */
package com.eldero.android.product.umpush.helper;

import android.content.Context;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.JLog;
import com.eldero.android.umpush.UmPushNotifyHandler;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 描述 : 友盟推送初始化。preInit 在用户同意隐私政策前即可调用；init 须在同意之后调用（耗时，宜放在子线程）
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * Channel name passed to both preInit and init, so the two calls report the same channel.
     */
    private static final String CHANNEL = "Umeng";

    private PushHelper() {
    }

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, BaseConfig.UMENG_APPKEY, CHANNEL);
    }

    /**
     * 正式初始化：注册推送、设置通知点击处理、注册厂商通道
     */
    public static void init(Context context) {
        UMConfigure.init(context, BaseConfig.UMENG_APPKEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, BaseConfig.UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName(context.getPackageName());
        // The registration result arrives asynchronously and is only logged, so a failure does not
        // stop the click-handler and vendor-channel setup below.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                JLog.i(TAG, "注册成功：deviceToken：--> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                JLog.e(TAG, "注册失败：--> code:" + errCode + ", desc:" + errDesc);
            }
        });
        //设置点击通知事件处理
        pushAgent.setNotificationClickHandler(new UmPushNotifyHandler());
        //辅助通道注册
        MiPushRegistar.register(context, BaseConfig.XIAOMIID, BaseConfig.XIAOMIKEY);
        // Vendor registrations follow the main register call, each with its own BaseConfig
        // credentials; vivo takes only the context.
        MeizuRegister.register(context, BaseConfig.MEIZUID, BaseConfig.MEIZUKEY);
        OppoRegister.register(context, BaseConfig.OPPOKEY, BaseConfig.OPPOSECRET);
        VivoRegister.register(context);
    }
}
