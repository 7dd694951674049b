/*
 * Adapts the Umeng push SDK to the app's UmPushService. preInit does the light SDK setup, and
 * relInit completes initialisation, registers the device, installs the notification click handler
 * and adds the vendor push channels. The remaining methods pass app-start, alias, enable and
 * disable requests to the shared PushAgent. Both init steps use the same app key and the channel
 * label "Umeng", and Umeng expects preInit to run before init.
 */
package com.eldero.android.umpush;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.IUmengCallback;
import com.eldero.android.complat.JLog;
import com.eldero.android.service.UmPushService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Registers this class with ARouter under this path, so other modules obtain the push service by
 * path rather than by class.
 */
@Route(path = "/umpush/UmPushConfig")
public class UmPushConfig implements UmPushService {

    private final String TAG = "UmPushConfig";

    @Override
    public void init(Context context) {
    }

    @Override
    public void preInit(Context context) {
        UMConfigure.preInit(context, BaseConfig.UMENG_APPKEY, "Umeng");
    }

    @Override
    public void relInit(Context context) {
        //注册友盟推送
        UMConfigure.init(context, BaseConfig.UMENG_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, BaseConfig.UMENG_MESSAGE_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Names this module's package as the place where the SDK looks up its resources.
        mPushAgent.setResourcePackageName("com.eldero.android.umpush");
        // Registration is asynchronous; the callback only logs the device token or the error code
        // and description, so nothing here stores the token.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                JLog.i("UmPushConfig", "注册成功：deviceToken：-->" + " " + deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                JLog.e("UmPushConfig", "注册失败：-->" + " code:" + s +

                        ", desc:" + s1);
            }
        });

        //设置点击通知事件处理
        mPushAgent.setNotificationClickHandler(new UmPushNotifyHandler());

        //辅助通道注册
        MiPushRegistar.register(context, BaseConfig.XIAOMIID, BaseConfig.XIAOMIKEY);
        MeizuRegister.register(context, BaseConfig.MEIZUID, BaseConfig.MEIZUKEY);
        OppoRegister.register(context, BaseConfig.OPPOKEY, BaseConfig.OPPOSECRET);
        VivoRegister.register(context);
    }

    @Override
    public void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    public void deleteAlias(Context context, String deviceToken) {
        // the result of the alias call is ignored
        PushAgent.getInstance(context).deleteAlias(deviceToken, BaseConfig.ALIAS, (isSuccess, message) -> {
        });
    }

    @Override
    public void setAlias(Context context, String deviceToken) {
        // the result of the alias call is ignored
        PushAgent.getInstance(context).setAlias(deviceToken, BaseConfig.ALIAS, (isSuccess, message) -> {
        });
    }

    @Override
    public void disable(Context context, IUmengCallback callback) {
        // Wraps the app's callback in the SDK's own callback type; a null callback is allowed, and
        // the result is then dropped.
        PushAgent.getInstance(context).disable(new com.umeng.message.IUmengCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (callback != null) {
                    callback.onFailure(s, s1);
                }
            }
        });
    }

    @Override
    public void enable(Context context, IUmengCallback callback) {
        // Same forwarding as disable, for turning push back on.
        PushAgent.getInstance(context).enable(new com.umeng.message.IUmengCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (callback != null) {
                    callback.onFailure(s, s1);
                }
            }
        });
    }
}
