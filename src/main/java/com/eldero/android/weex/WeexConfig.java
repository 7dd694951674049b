/*
 * Starts the Weex engine for the app as the ARouter service at "/weex/WeexConfig". initWeex
 * injects the three optional modules and sets the custom options. It then initializes the engine
 * with the HTTP and image adapters, registers every module and component, and finally initializes
 * face recording. Injection has to come before registration, because the optional modules are
 * registered only when their fields were filled. The static constants hold shared identifiers and
 * an upload folder path for other code.
 */
package com.eldero.android.weex;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.bindingx.plugin.weex.WXBindingXModule;
import com.alibaba.android.bindingx.plugin.weex.WXExpressionBindingModule;
import com.eldero.android.service.WeexService;
import com.eldero.android.weex.analytics.AnalyticsModule;
import com.eldero.android.weex.application.ChangeTabModule;
import com.eldero.android.weex.biometrics.BiometricsModule;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.camera.ChooseImageModule;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.center.GotoCenterModule;
import com.eldero.android.weex.communication.CommunicationModule;
import com.eldero.android.weex.component.WXJZVideo;
import com.eldero.android.weex.crypto.CryptoModule;
import com.eldero.android.weex.device.DeviceModule;
import com.eldero.android.weex.device.GetLocationModule;
import com.eldero.android.weex.extend.DefaultWXHttpAdapter;
import com.eldero.android.weex.extend.ImageLoaderAdapter;
import com.eldero.android.weex.extend.WXEventModule;
import com.eldero.android.weex.launcher.LauncherModule;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.notification.NotificationModule;
import com.eldero.android.weex.patternlocker.PatternlockerModule;
import com.eldero.android.weex.pay.PayModule;
import com.eldero.android.weex.qrcode.QRCodeModule;
import com.eldero.android.weex.request.RequestModule;
import com.eldero.android.weex.share.ShareModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.storage.StorageModule;
import com.eldero.android.weex.upload.UploadModule;
import com.eldero.android.weex.voice.SpeechModule;
import com.eldero.android.weex.voice.TtsModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

import face.FaceRecordFragment;

import java.io.File;

import router.ARouterHelper;

/**
 * WeexInitSDK
 */
@Route(path = "/weex/WeexConfig")
public class WeexConfig implements WeexService {
    public static final String GENERATE_TICKET_NAME = "generateTicket";

    public static final String APP_SECRET_ID = "hqyymy";

    public static final String UPLOADFOLDER_ID = "mtwjsc";

    public static final String GENERATE_TICKET_ID = "generateticket";

    public static final String LIGHTORDER_ID = "lightorder";

    public static final String USER_DATA_ID = "yyyhsjtj";

    /**
     * This is computed once at class load from the public DCIM directory, for example
     * "/storage/emulated/0/DCIM/Pictures/jssdk/". The trailing separator lets callers append a
     * file name directly.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures"
            + File.separator + "jssdk/";

    public static String UUID = "863654024080715";

    /**
     * These fields are filled by inject in initWeex. Any that stays null is left unregistered.
     */
    @Autowired(name = "/jissdk/JisLoginModule")
    public WeexModule jislogin;

    @Autowired(name = "/jissdk/SweepFaceModule")
    public WeexModule sweepface;

    @Autowired(name = "/weex/WXNavigatorModule")
    public WeexModule navigator;

    /**
     * This throws the caller's exception only when o is null and otherwise does nothing. The
     * generic type lets callers declare the exact checked exception. The exception object is built
     * by the caller even when it is not thrown.
     */
    public static <T extends Exception> void throwIfNull(Object o, T e) throws T {
        if (o == null) {
            throw e;
        }
    }

    /**
     * The IProvider hook is left empty, and all setup happens in initWeex.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Initialize Weex container
     */
    @Override
    public void initWeex(Application application) {
        // This must run before initWeexModule reads jislogin, sweepface and navigator.
        ARouterHelper.getInstance().inject(this);
        // Both options are added before initialize is called.
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        WXSDKEngine.initialize(application,
                new InitConfig.Builder().setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new ImageLoaderAdapter()).build());
        // Registration follows engine initialization.
        this.initWeexModule();
        FaceRecordFragment.init(application);
    }

    /**
     * Each string is the name that JavaScript uses to require the module. All registrations share
     * one try block, so an exception stops the remaining registrations and is only printed.
     */
    private void initWeexModule() {
        //注册module/component
        try {
            WXSDKEngine.registerModule("DHAnalytics", AnalyticsModule.class);
            WXSDKEngine.registerModule("application", ChangeTabModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);         //生物认证module
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);          //获取图片module
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("DHCenterModule", GotoCenterModule.class);      //跳转到消息中心module
            WXSDKEngine.registerModule("event", WXEventModule.class);                 //系统事件
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class); //通讯module
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);               //设备module
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);        //位置module
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);           //小程序跳转module
            WXSDKEngine.registerModule("DHUser", LoginModule.class);                  //user module
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);   //通知栏module
            WXSDKEngine.registerModule("patternLock", PatternlockerModule.class);           //手势解锁module
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHQRScan", QRCodeModule.class);               //二维码module
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);             //请求Module
            WXSDKEngine.registerModule("DHShare", ShareModule.class);                 //分享module
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);             //存储Module
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);               //上传module
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);                 //语音module
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);               //无障碍module
            WXSDKEngine.registerModule("crypto", CryptoModule.class);                 //加密解密module
            WXSDKEngine.registerModule("storage", MyStorageModule.class);             //存储Module
            WXSDKEngine.registerModule("business", BusinessModule.class);       //业务module
            if (null != jislogin) {
                // The class of the injected instance is registered, not the instance, and Weex
                // creates its own instances from it.
                WXSDKEngine.registerModule("jislogin", jislogin.getClass());
            }
            if (null != sweepface) {
                WXSDKEngine.registerModule("auth", sweepface.getClass());
            }
            if (null != navigator) {
                WXSDKEngine.registerModule("navigator", navigator.getClass());
            }
            // Pages use this player under the "video" tag.
            WXSDKEngine.registerComponent("video", WXJZVideo.class, false);//JZ修改版本的播放器
            WXSDKEngine.registerModule("expressionBinding", WXExpressionBindingModule.class);//注册基础bindingx
            // The same class is registered under both "binding" and "bindingx", so pages may use
            // either name.
            WXSDKEngine.registerModule("binding", WXBindingXModule.class);//注册高级bindingx
            WXSDKEngine.registerModule("bindingx", WXBindingXModule.class);//注册高级bindingx
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
