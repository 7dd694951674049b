/*
 * Configures the Weex SDK for the app and registers the native modules and the video component
 * that Weex pages reach by name. initWeex runs in a fixed order: an a_2 call passed this instance,
 * two custom options, and engine initialization with an HTTP and an image adapter. Registrations
 * follow inside one try block, then b_2.c with the application. The three @Autowired WeexModule
 * fields are filled by the generated ARouter injector from route paths, and they are registered
 * only when non-null, under their runtime classes.
 */
package com.eldero.android.product.config;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.bindingx.plugin.weex.WXBindingXModule;
import com.alibaba.android.bindingx.plugin.weex.WXExpressionBindingModule;
import com.eldero.android.product.module.ChangeTabModule;
import com.eldero.android.product.module.ChooseImageModule;
import com.eldero.android.product.module.DeviceModule;
import com.eldero.android.product.module.GetLocationModule;
import com.eldero.android.product.module.NotificationModule;
import com.eldero.android.product.module.OneKeyLoginModule;
import com.eldero.android.product.module.QRCodeModule;
import com.eldero.android.product.module.SM4Module;
import com.eldero.android.product.module.SettingModule;
import com.eldero.android.service.WeexService;
import com.eldero.android.weex.WeexModule;
import com.eldero.android.weex.analytics.AnalyticsModule;
import com.eldero.android.weex.biometrics.BiometricsModule;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.center.GotoCenterModule;
import com.eldero.android.weex.communication.CommunicationModule;
import com.eldero.android.weex.component.WXJZVideo;
import com.eldero.android.weex.crypto.CryptoModule;
import com.eldero.android.weex.extend.DefaultWXHttpAdapter;
import com.eldero.android.weex.extend.ImageLoaderAdapter;
import com.eldero.android.weex.extend.WXEventModule;
import com.eldero.android.weex.launcher.LauncherModule;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.patternlocker.PatternlockerModule;
import com.eldero.android.weex.pay.PayModule;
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

import d2.b_2;

import java.io.File;

import q1.a_2;

/**
 * ARouter route path under which this WeexService implementation is registered, so it can be
 * obtained by this string.
 */
@Route(path = "/lz/app/WeexConfig")
public class WeexConfig implements WeexService {

    /**
     * The generated injector sets this from the route with the same path and leaves it null if
     * that lookup yields null; initWeex checks for null before registering it as jislogin.
     */
    @Autowired(name = "/lz/app/LzLoginModule")
    public WeexModule jislogin;

    /**
     * Injected like jislogin, but initWeex registers its class under the module name auth rather
     * than sweepface.
     */
    @Autowired(name = "/jissdk/SweepFaceModule")
    public WeexModule sweepface;

    /**
     * Injected like jislogin and registered under the module name navigator when non-null.
     */
    @Autowired(name = "/weex/WXNavigatorModule")
    public WeexModule navigator;

    public static final String APP_SECRET_ID        = "hqyymy";
    public static final String UPLOADFOLDER_ID        = "mtwjsc";
    public static final String USER_DATA_ID        = "yyyhsjtj";
    public static final String LIGHTORDER_ID        = "lightorder";
    public static final String GENERATE_TICKET_ID        = "generateticket";
    public static final String GENERATE_TICKET_NAME        = "generateTicket";
    /**
     * Unlike the constants above this is not final, so any code can replace it at run time.
     */
    public static String UUID        = "863654024080715";
    /**
     * Computed once at class initialization from the public DCIM directory, e.g.
     * /storage/emulated/0/DCIM/Pictures/jssdk/ on a typical device. The trailing slash lets file
     * names be appended directly, and like UUID it is not final.
     */
    public static String JSSDK_UPLOADFOLDER        =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
            + File.separator + "Pictures"+ File.separator+"jssdk/";


    /**
     * Throws the caller's exception when object is null and otherwise returns. T is inferred from
     * the argument, so throwIfNull(x, new IOException("x")) only makes the caller declare
     * IOException. The exception object is built even when object is non-null.
     */
    public static <T extends Exception> void throwIfNull(Object object, T tException) throws T {
        if (object == null) throw tException; }
    /**
     * The injected fields are read only in the registration step, after the a_2 call, the custom
     * options and WXSDKEngine.initialize have run.
     */
    @Override
    public void initWeex(Application application) {

        // ARouter 依赖注入
        a_2.b().c(this);

        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");

        // Weex sends network fetches through the HTTP adapter and image loading through the image
        // adapter given here.
        WXSDKEngine.initialize(application,
                new InitConfig.Builder()
                        .setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new ImageLoaderAdapter())
                        .build()
        );

        // 注册自定义模块
        try {
            // 统计分析
            WXSDKEngine.registerModule("DHAnalytics", AnalyticsModule.class);
            // 应用控制接口
            WXSDKEngine.registerModule("application", ChangeTabModule.class);
            // 生物识别
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            // 选择图片
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            // 验证码
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            // 跳转到个人中心
            WXSDKEngine.registerModule("DHCenterModule", GotoCenterModule.class);
            // 事件监听
            WXSDKEngine.registerModule("event", WXEventModule.class);
            // 通信交互
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            // 设备信息
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            // 定位
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            // APP 常用动作
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            // 用户中心
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            // 消息通知栏通知
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            // 图案锁
            WXSDKEngine.registerModule("patternLock", PatternlockerModule.class);
            // 支付
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            // 二维码
            WXSDKEngine.registerModule("DHQRScan", QRCodeModule.class);
            // 网络请求
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            // 系统分享
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            // 本地存储
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            // 文件上传
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            // 语音相关
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            // 语音
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            // 语音播报
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            // 加解密
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            // （自定义）存储
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            // (自定义) 特殊业务
            WXSDKEngine.registerModule("business", BusinessModule.class);

            // The first argument is the name Weex JavaScript uses to require a module, so renaming
            // one breaks every page that asks for it by the old name.
            WXSDKEngine.registerModule("SM4", SM4Module.class);
            WXSDKEngine.registerModule("jisoncelogin", OneKeyLoginModule.class);
            WXSDKEngine.registerModule("LZSetting", SettingModule.class);

            // registerModule takes a class, so each injected instance only supplies its runtime
            // class and is not itself kept. A null field is skipped rather than throwing a
            // NullPointerException that would end the try block.
            if (jislogin != null) {
                WXSDKEngine.registerModule("jislogin", jislogin.getClass());
            }
            if (sweepface != null) {
                WXSDKEngine.registerModule("auth", sweepface.getClass());
            }
            if (navigator != null) {
                WXSDKEngine.registerModule("navigator", navigator.getClass());
            }
            // 视频组件
            WXSDKEngine.registerComponent("video", WXJZVideo.class,false);
            WXSDKEngine.registerModule("expressionBinding", WXExpressionBindingModule.class); // 表达式绑定
            // The same WXBindingXModule class goes under both binding and bindingx, so pages can
            // require it by either name.
            WXSDKEngine.registerModule("binding", WXBindingXModule.class);                        // 事件绑定
            WXSDKEngine.registerModule("bindingx", WXBindingXModule.class);                     // BindingX集成
        } catch (Exception e) {
            // Any exception ends the remaining registrations at that point. It is only printed, so
            // initWeex still reaches b_2.c and returns normally.
            e.printStackTrace();
        }
        b_2.c(application);
    }

    /**
     * Left empty; all setup in this class happens in initWeex.
     */
    @Override
    public void init(Context context) {
    }
}
