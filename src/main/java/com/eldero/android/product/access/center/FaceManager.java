/*
 * Runs one face verification: init checks the context and camera permission, and start refreshes
 * the user's token, then fetches face parameters from the backend. startFace configures the cloud
 * face SDK, checks the parameters and licence, and starts a CDN config request and a login
 * request. FaceLoginCallback turns a successful login into the SDK's guide or verify activity, and
 * on a successful face result backFaceState sends the order number back. Most failures reach the
 * caller on the shared OnAccessFaceListener as accessFaceFail followed by accessFaceConfirm. init
 * must come before start, because the services start needs are only injected there.
 */
package com.eldero.android.product.access.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.i_2;
import androidx.core.content.ContextCompat;

import report.analytics.AnalyticsService2;

import callback.LoginCallback;

import cdn.CdnCallback;
import cdn.CdnConfig;
import cdn.CdnConfigHolder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.JLog;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.FaceParams;
import com.eldero.android.product.access.center.interfaces.OnAccessFaceListener;
import com.eldero.android.product.access.center.util.AccessLogUtils;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.utils.RequestParamsUtils;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.UserService;
import com.tencent.bugly.idasc.crashreport.CrashReport;
import com.tencent.cloud.huiyansdkface.analytics.WBSASDKException;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.net.GetCdnGradeInfo;
import com.tencent.cloud.huiyansdkface.facelight.net.LoginRequest;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.net.model.request.CusInitParam;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceGuideActivity;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;
import com.tencent.cloud.huiyansdkface.wejson.WeJson;
import com.tencent.youtu.liveness.YTCommonInterface;

import config.ParamCheckResult;
import config.SdkConfig;

import control.CdnConfigListener;
import app.liveness.face.FaceVerifyControl;
import app.liveness.face.LoginRequestCallback;

import crash.CrashHandleCallback;

import crypto.CryptoUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Properties;

import liveness.YtNativeLoader;

import logging.AppLog;

import face.config.ConfigLoader;
import face.config.EventTracker;
import face.config.LanguageUtil;

import result.LoginError;

import timer.CountDownTimer2;

/**
 * Fields set by start are read later by async callbacks and by backFaceState, so one instance
 * serves a whole run, and calling start again overwrites them.
 */
public class FaceManager {
    /**
     * Name and ID number from the last start call; backFaceState sends them with the order number,
     * and release sets them to null.
     */
    private String username;
    private String userIdNumber;
    /**
     * Set only after a successful token refresh, from the refreshed user info; release leaves it
     * as is, and backFaceState sends it.
     */
    private String accessToken;
    /**
     * Filled by ARouter inject in init; if init was never called it stays null, and start then
     * stops after accessAuthStart without any further callback.
     */
    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;
    /**
     * Also filled by inject; when null, start gets no new user info, so userInfoBean keeps
     * whatever an earlier start left there.
     */
    @Autowired(name = "/user/UserModel")
    public UserService userService;
    /**
     * Package-private so FaceLoginCallback can read it; every use checks it for null first, so a
     * run carries on without reporting after release or when no listener was given.
     */
    OnAccessFaceListener faceListener;
    /**
     * Snapshot taken from userService at start; the refresh callback writes the new tokens into it
     * and saves it back through userService.
     */
    private UserInfoBean userInfoBean;


    /**
     * 初始化
     */
    public boolean init(OnAccessFaceListener faceListener) {
        // Injection must run before start because the two @Autowired services are only set here.
        // The listener is stored first so it can hear the failures below: false is returned when
        // ContextUtil holds no context yet or the CAMERA permission is not granted.
        ARouter.getInstance().inject(this);
        this.faceListener = faceListener;
        Context mContext = ContextUtil.getInstance().getContext();
        if (mContext == null) {
            if (this.faceListener != null)
                this.faceListener.accessFaceFail("请先调用 AccessCenterHelper init 方法进行初始化");
            return false;
        }
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (this.faceListener != null)
                this.faceListener.accessFaceFail("请提相机权限");
            return false;
        }
        return true;
    }

    /**
     * 释放人脸识别
     */
    public void release() {
        //释放相关数据
        username = null;
        // Clears the name, ID number and listener but keeps accessToken and userInfoBean; a
        // callback that arrives afterward finds no listener and reports nothing.
        userIdNumber = null;
        faceListener = null;
        //清除sdk实例
        WbCloudFaceVerifySdk.getInstance().release();
    }

    /**
     * 开始认证
     */
    public void start(String username,String userIdNumber){
        // User info is fetched on every start, so both the auth level check and the refresh
        // callback see the current bean.
        if (userService != null) {
            userInfoBean = userService.getUserInfo();
        }
        this.username = username;
        this.userIdNumber = userIdNumber;
        // Both the name and the ID number must be non-empty to go on; TextUtils.isEmpty treats
        // null and "" alike, so either one missing leads to the failure branch.
        if (!TextUtils.isEmpty(this.username) && !TextUtils.isEmpty(this.userIdNumber)) {
            if (this.faceListener != null) {
                this.faceListener.accessAuthStart();
            }
            AccessLogUtils.logI("开始请求人脸认证数据");
            // Without the injected token service the run ends here with no further callback, after
            // accessAuthStart has already been sent.
            if (jissdkService == null) {
                return;
            }
            //刷新Token
            jissdkService.refreshToken(new RequestCallBack<String>() {
                // A failed refresh ends the run with a fixed token-refresh message and a confirm;
                // the backend's errCode and errMsg are not passed on.
                @Override
                public void onFail(int errCode, String errMsg) {
                    if (FaceManager.this.faceListener != null) {
                        FaceManager.this.faceListener.accessFaceFail("刷新token失败");
                        FaceManager.this.faceListener.accessFaceConfirm();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // The bean captured at start is needed to hold the new tokens; if it is null
                    // the run stops with no listener call at all.
                    if (userInfoBean == null) {
                        return;
                    }
                    // fastjson's getString returns null for a missing key, and that null is still
                    // stored and sent on as a token.
                    JSONObject tokenObj = JSON.parseObject(result);
                    // the refresh answer of /jissdk/JissdkModel names them token / refreshtoken
                    String accessToken = tokenObj.getString("token");
                    String refresh_token = tokenObj.getString("refreshtoken");
                    userInfoBean.setAccessToken(accessToken);
                    userInfoBean.setRefreshToken(refresh_token);
                    // The tokens go to three places: the user service, the access_share_file
                    // preferences under refresh_token and access_token, and this instance's
                    // accessToken field, which is read back from the bean.
                    userService.updateUserInfo(userInfoBean);
                    SharedUtil.writeStringMethod("access_share_file", "refresh_token", refresh_token);//刷新token
                    SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);//accessToken
                    FaceManager.this.accessToken = userInfoBean.getAccessToken();
                    // Passes the fields, not values captured when the request began, so a second
                    // start before this callback arrives changes which name and ID are sent.
                    getFaceParameterNew(FaceManager.this.accessToken, FaceManager.this.username, FaceManager.this.userIdNumber);
                }
            });
        } else {
            // Reached when the name or ID number is empty. Missing user info or auth level falls
            // through to the empty name or ID message.
            if (userInfoBean != null && "LV1".equals(userInfoBean.getAuthlevel())) {
                if (faceListener != null) {
                    this.faceListener.accessFaceFail("请先进行实名认证");
                }
            } else {
                if (faceListener != null) {
                    this.faceListener.accessFaceFail("用户名或身份证号码为空");
                }
            }
        }

    }

    /**
     * Requests the face parameters for this token, name and ID card and hands them to startFace;
     * every other outcome reports accessFaceFail with a confirm, except a body that parses to
     * null.
     */
    private void getFaceParameterNew(String accessToken, String name, String idcard){
        RequestParamsUtils.requestAccessFaceParams(accessToken, name, idcard, new RequestCallBack<String>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (FaceManager.this.faceListener != null) {
                    FaceManager.this.faceListener.accessFaceFail(errMsg);
                    FaceManager.this.faceListener.accessFaceConfirm();
                }
            }

            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the full generic type AccessResponse<FaceParams>, which Gson
                // needs so that data is built as FaceParams and not as a plain map.
                Type type = new TypeToken<AccessResponse<FaceParams>>() {
                }.getType();
                Gson gson = new Gson();
                AccessResponse<FaceParams> fromJson = gson.fromJson(result, type);
                // Gson returns null for an empty body; the run then ends without any listener
                // call.
                if (null == fromJson) {
                    return;
                }
                // Either code 200 or the success flag is enough; for example code 0 with success
                // true still goes on to read data.
                if (fromJson.getCode() == 200 || fromJson.isSuccess()) {

                    FaceParams data = fromJson.getData();
                    if (data != null) {
                        startFace(data);
                    } else {
                        if (FaceManager.this.faceListener != null) {
                            FaceManager.this.faceListener.accessFaceFail("获取人脸识别参数失败");
                            FaceManager.this.faceListener.accessFaceConfirm();
                        }
                    }
                } else {
                    // Otherwise the backend's msg is passed to the listener unchanged, followed by
                    // a confirm.
                    if (FaceManager.this.faceListener != null) {
                        FaceManager.this.faceListener.accessFaceFail(fromJson.getMsg());
                        FaceManager.this.faceListener.accessFaceConfirm();
                    }
                }
            }
        });
    }
    //开始人脸识别
    private void startFace(final FaceParams faceParams) {
        // Runs the whole SDK start-up inline: it tells the listener the face step has begun and
        // builds a Bundle of options, then reads that Bundle back into an SdkConfig. After that it
        // checks the input, sets up reporting, tests the licence and starts the CDN and login
        // requests.
        if(faceListener != null){
            faceListener.accessFaceStart();
        }
        Bundle bundle = new Bundle();
        //需要传入的数据
        WbCloudFaceVerifySdk.InputData inputData =
                new WbCloudFaceVerifySdk.InputData(faceParams.getFaceId(), faceParams.getOrderNo(),
                        faceParams.getAppId(), faceParams.getVersion(),
                        faceParams.getNonce(), faceParams.getUserId(),
                        faceParams.getSdkSign(), faceParams.getKeyLicence()
                );
        // InputData is filled by position from FaceParams as faceId, orderNo, appId, version,
        // nonce, userId, then sdkSign and keyLicence, which the checks below read back as sign and
        // licence.
        bundle.putSerializable("inputData", inputData);
        // 是否开始成功页页
        bundle.putBoolean("showSuccessPage", false);
        // 是否开始失败页面
        bundle.putBoolean("showFailPage", true);
        // 上传中自定义文案
        bundle.putString("customerTipsInUpload", "已提交审核，请等待结果");
        //启动的uiType界面 选择的界面
        bundle.putInt("uiType", 1);
        //比对类型
        bundle.putString("compareType", "idCard");
        WbCloudFaceVerifySdk facePlugManger = WbCloudFaceVerifySdk.getInstance();
        Context context = ContextUtil.getInstance().getContext();
        // The callback keeps this manager and the parameters, so the later face result can send
        // this order number back.
        FaceLoginCallback loginListener = new FaceLoginCallback(this, faceParams);
        FaceVerifyControl control = facePlugManger.a;
        WLogger.d("WbFaceVerifyControl", "initAdvSdk");
        // The context check comes after accessFaceStart has been sent, so a missing context throws
        // IllegalArgumentException out of the backend callback after the listener was told only
        // that the face step started.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Logging is turned on for the start-up messages and set to the config's enableLog value
        // once the config has been read.
        WLogger.setEnable(true, "cloud face");
        boolean inService;
        // A run counts as already in service when either control flag is set; this only logs and
        // tracks a duplicate-init event, and start-up then goes on over the earlier state.
        if (!control.isInit && !control.isStartSdk) {
            inService = false;
        } else {
            WLogger.d("WbFaceVerifyControl", "checkSdkInService,isInit=" + control.isInit + ",isStartSdk=" + control.isStartSdk);
            EventTracker.getInstance().trackEvent(context, "faceservice_sdk_dup_init",
                    "isInit=" + control.isInit + ",isStartSdk=" + control.isStartSdk, null);
            inService = true;
        }
        if (inService) {
            WLogger.w("WbFaceVerifyControl", "[WBFACE] already in service！Please not duplicate start!");
        }
        WLogger.d("WbFaceVerifyControl", "initSdk");
        // Set before the login so that FaceLoginCallback can tell init has happened when it checks
        // isStartSdk and isInit.
        control.isInit = true;
        //读取SDK配置
        SdkConfig config = new SdkConfig();
        WLogger.d("SdkConfigReader", "readSdkConfig");
        // Keys never put into the bundle, such as isEnableLog, videoUpload or playVoice, take the
        // default given to each getter, so this run has logging, video upload and voice off.
        config.enableLog = bundle.getBoolean("isEnableLog", false);
        config.inputData = (WbCloudFaceVerifySdk.InputData) bundle.getSerializable("inputData");
        config.compareType = bundle.getString("compareType", "idCard");
        config.language = bundle.getString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        config.showSuccessPage = bundle.getBoolean("showSuccessPage", false);
        // showFailPage was put as true, so the false default here does not apply; showSuccessPage
        // was put as false.
        config.showFailPage = bundle.getBoolean("showFailPage", false);
        config.colorMode = bundle.getString("colorMode", "white");
        config.videoUpload = bundle.getBoolean("videoUpload", false);
        config.videoCheck = bundle.getBoolean("videoCheck", false);
        WLogger.d("SdkConfigReader", "checkParams check isUploadVideo");
        // Video checking needs video upload, so with upload off videoCheck is forced false
        // whatever the bundle says.
        if (!config.videoUpload) {
            config.videoCheck = false;
        }
        // Two listed device models get modelCompatible false and five others get playVoice false,
        // matched exactly on Build.MODEL.
        config.modelCompatible = true;
        String model = Build.MODEL;
        if ("ZUK Z2131".equals(model) || "Lenovo X3c70".equals(model)) {
            config.modelCompatible = false;
        }
        config.playVoice = bundle.getBoolean("playVoice", false);
        if ("PCHM10".equals(model) || "PCHT10".equals(model) || "PCHM30".equals(model) || "PCHT30".equals(model) || "PDAM10".equals(model)) {
            config.playVoice = false;
        }
        // This trackLog value is replaced by "-1" further down before anything reads it.
        config.trackLog = bundle.getString("enableTrackLog", "-1");
        config.ytModelLoc = bundle.getString("ytModelLoc");
        config.cameraSwitch = bundle.getBoolean("cameraSwitch", false);
        config.blinkSafety = bundle.getInt("blinkSafety", 1);
        config.uiType = bundle.getInt("uiType", 0);
        config.customerTipsInLive = bundle.getString("customerTipsInLive");
        config.customerTipsInUpload = bundle.getString("customerTipsInUpload");
        config.customerLongTip = bundle.getString("customerLongTip");
        // Custom tips are cut to 17 characters and the long tip to 70; for example the upload tip
        // put above has 11 characters and is kept whole.
        if (!TextUtils.isEmpty(config.customerTipsInLive)) {
            config.customerTipsInLive = config.customerTipsInLive.length() > 17 ? config.customerTipsInLive.substring(0, 17) : config.customerTipsInLive;
        }
        if (!TextUtils.isEmpty(config.customerTipsInUpload)) {
            config.customerTipsInUpload = config.customerTipsInUpload.length() > 17 ? config.customerTipsInUpload.substring(0, 17) : config.customerTipsInUpload;
        }
        if (!TextUtils.isEmpty(config.customerLongTip)) {
            config.customerLongTip = config.customerLongTip.length() > 70 ? config.customerLongTip.substring(0, 70) : config.customerLongTip;
        }
        // Only the zh_cn language keeps voice, result pages and dialog texts; no language key was
        // put, so the zh_cn default applies and the else branch runs.
        if (!"WBFaceVerifyLanguage_zh_cn".equals(config.language)) {
            WLogger.d("SdkConfigReader", "international");
            config.playVoice = false;
            config.showSuccessPage = false;
            config.showFailPage = false;
            config.dialogTitle = null;
            config.dialogText = null;
            config.dialogYes = null;
            config.dialogNo = null;
        } else {
            config.dialogTitle = bundle.getString("dialogTitle");
            config.dialogText = bundle.getString("dialogText");
            config.dialogYes = bundle.getString("dialogYes");
            config.dialogNo = bundle.getString("dialogNo");
            // Dialog texts are cut to 8, 15, 5 and 5 characters; none were put in the bundle, so
            // all four stay null.
            if (!TextUtils.isEmpty(config.dialogTitle)) {
                config.dialogTitle = config.dialogTitle.length() > 8 ? config.dialogTitle.substring(0, 8) : config.dialogTitle;
            }
            if (!TextUtils.isEmpty(config.dialogText)) {
                config.dialogText = config.dialogText.length() > 15 ? config.dialogText.substring(0, 15) : config.dialogText;
            }
            if (!TextUtils.isEmpty(config.dialogYes)) {
                config.dialogYes = config.dialogYes.length() > 5 ? config.dialogYes.substring(0, 5) : config.dialogYes;
            }
            if (!TextUtils.isEmpty(config.dialogNo)) {
                config.dialogNo = config.dialogNo.length() > 5 ? config.dialogNo.substring(0, 5) : config.dialogNo;
            }
        }
        // simpleMode, returnVideo and the user key fields are also absent from the bundle, so they
        // take false or null.
        config.simpleMode = bundle.getBoolean("isSimpleMode", false);
        WLogger.d("SdkConfigReader", "isSimpleMode=" + config.simpleMode);
        config.returnVideo = bundle.getBoolean("returnVideo", false);
        config.userPublicKey = bundle.getString("userPublicKey");
        config.userAESIv = bundle.getString("userAESIv");
        WLogger.d("SdkConfigReader", "finish read setting");
        // control now holds the same SdkConfig object, so the mode flags set just after this still
        // reach the config that the check below reads.
        control.sdkConfig = config;
        config.cusMode = false;
        // advMode is forced true and cusMode false; this decides the faceId label rule and sends
        // the run down the CDN and login branch.
        config.advMode = true;
        config.trackLog = "-1";
        // Per-run counters and flags on the shared control are reset so nothing from an earlier
        // run carries over; the loginListener is the FaceLoginCallback built above.
        control.loginListener = loginListener;
        control.loginCount = 0;
        control.cdnCount = 0;
        control.retryCount = 0;
        String inputAppId = "";
        control.lastErrorMsg = "";
        control.cdnFinished = false;
        control.loginFinished = false;
        control.loginStarted = false;
        control.loginSuccess = false;
        control.resultReturned = false;
        // A countdown timer left from an earlier run is cancelled and dropped before the new run
        // starts.
        CountDownTimer2 countDownTimer = control.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            control.countDownTimer = null;
        }
        // From here on logging follows enableLog, which is false in this run, so no local log file
        // name is set.
        WLogger.setEnable(control.sdkConfig.enableLog, "cloud face");
        if (control.sdkConfig.enableLog) {
            WLogger.localLogFileName("WeCloudFaceLog_" + System.currentTimeMillis());
        }
        //崩溃上报
        Context applicationContext = context.getApplicationContext();
        // Crash reporting is configured with the SDK version string, the pro channel and this
        // app's package name before any parameter check runs.
        Context appContext = applicationContext.getApplicationContext();
        String sdkVersion = "v4.4.1.2";
        CrashReport.setSdkExtraData(appContext, "BUGLY_APP_ID", "v4.4.1.2");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setCrashHandleCallback(new CrashHandleCallback(appContext));
        strategy.setAppChannel("pro");
        strategy.setAppPackageName(applicationContext.getApplicationContext().getPackageName());
        strategy.setAppVersion("v4.4.1.2");
        CrashReport.putUserData(appContext, "wb", "pro");
        CrashReport.initCrashReport(appContext, "BUGLY_APP_ID", false, strategy);
        // verifyContext is the application context and is used for the check results, reporting
        // and preferences; the original context is used for the licence event and for both
        // requests.
        Context verifyContext = context.getApplicationContext();
        //校验传入参数
        WLogger.d("WbFaceVerifyControl", "checkParams");
        SdkConfig checkConfig = control.sdkConfig;
        WLogger.i("SdkConfigReader", "checkInputData");
        WbCloudFaceVerifySdk.InputData input = checkConfig.inputData;
        // The labelled blocks serve as early exits: break checked leaves with a finished result,
        // break missing drops to the code 2 result, and break invalid drops to the code 1 result.
        ParamCheckResult checkResult;
        checked:
        {
            String missingMsg;
            missing:
            {
                // A null InputData, an empty appId or an empty orderNo give code 2; each Param
                // setter runs only after its field has passed, so a failure leaves the earlier
                // fields already stored in Param.
                if (input == null) {
                    WLogger.e("SdkConfigReader", "InputData is null!");
                    missingMsg = "传入的InputData为空";
                } else {
                    if (TextUtils.isEmpty(input.appId)) {
                        if (!checkConfig.cusMode) {
                            WLogger.e("SdkConfigReader", "appId is null!");
                            missingMsg = "传入appId为空";
                            break missing;
                        }
                    } else {
                        inputAppId = input.appId;
                    }
                    Param.setAppId(inputAppId);
                    if (!TextUtils.isEmpty(input.orderNo)) {
                        Param.setOrderNo(input.orderNo);
                        String invalidMsg;
                        invalid:
                        {
                            // From licence on, each empty field gives code 1 with its own message,
                            // checked in the order licence, userId, version, nonce, sign, then
                            // faceId.
                            if (TextUtils.isEmpty(input.licence)) {
                                WLogger.e("SdkConfigReader", "licence is null!");
                                invalidMsg = "传入licence为空";
                            } else {
                                if (checkConfig.cusMode) {
                                    checkResult = new ParamCheckResult();
                                    break checked;
                                }
                                if (TextUtils.isEmpty(input.userId)) {
                                    WLogger.e("SdkConfigReader", "userId is null!");
                                    invalidMsg = "传入userId为空";
                                } else {
                                    Param.setUserId(input.userId);
                                    if (TextUtils.isEmpty(input.version)) {
                                        WLogger.e("SdkConfigReader", "version is null!");
                                        invalidMsg = "传入version为空";
                                    } else {
                                        Param.setVersion(input.version);
                                        if (TextUtils.isEmpty(input.nonce)) {
                                            WLogger.e("SdkConfigReader", "nonce is null!");
                                            invalidMsg = "传入nonce为空";
                                        } else {
                                            // A non-empty sign moves on to the faceId check; an
                                            // empty sign falls out of this if to the sign message.
                                            if (!TextUtils.isEmpty(input.sign)) {
                                                String faceId = input.faceId;
                                                if (TextUtils.isEmpty(faceId)) {
                                                    // With advMode forced true an empty faceId always
                                                    // fails, because the exception here needs advMode
                                                    // false together with compare type none or simple
                                                    // mode.
                                                    if (!(!checkConfig.advMode && ("none".equals(checkConfig.compareType) || checkConfig.simpleMode))) {
                                                        WLogger.e("SdkConfigReader", "faceId is null!");
                                                        invalidMsg = "传入faceId为空";
                                                        break invalid;
                                                    }
                                                } else {
                                                    // The third character of faceId is read as a digit
                                                    // label, and with advMode true only label 1 passes;
                                                    // a faceId like "ab1..." is accepted, while "ab0..."
                                                    // gives the mismatch message.
                                                    int label = Integer.valueOf(faceId.substring(2, 3));
                                                    WLogger.d("SdkConfigReader", "label=" + label);
                                                    if (!(label == 1 && checkConfig.advMode || label == 0 && !checkConfig.advMode)) {
                                                        WLogger.e("SdkConfigReader", "faceId is not matched!");
                                                        invalidMsg = "faceId不匹配";
                                                        break invalid;
                                                    }
                                                }
                                                // A new ParamCheckResult with no code set stands for
                                                // success; the later steps take code 0 as passed and
                                                // any other code as failure.
                                                Param.setFaceId(faceId);
                                                checkResult = new ParamCheckResult();
                                                break checked;
                                            }
                                            WLogger.e("SdkConfigReader", "sign is null!");
                                            invalidMsg = "传入sign为空";
                                        }
                                    }
                                }
                            }
                        }
                        // Code 1 marks a field that is missing or wrong after orderNo passed;
                        // invalidMsg holds the message for the first such field.
                        checkResult = new ParamCheckResult();
                        checkResult.code = 1;
                        checkResult.message = invalidMsg;
                        break checked;
                    }
                    WLogger.e("SdkConfigReader", "orderNo is null!");
                    missingMsg = "传入orderNo为空";
                }
            }
            // Code 2 marks a null InputData, an empty appId or an empty orderNo.
            checkResult = new ParamCheckResult();
            checkResult.code = 2;
            checkResult.message = missingMsg;
        }
        //初始化数据上报
        if (!"-1".equals(control.sdkConfig.trackLog) && !"1".equals(control.sdkConfig.trackLog)) {
            if ("0".equals(control.sdkConfig.trackLog)) {
                int code = checkResult.code;
                WLogger.i("WbFaceVerifyControl", "no report:" + control.sdkConfig.trackLog + "," + (code == 1 || code == 0));
            }
        } else {
            // trackLog was forced to "-1" above, so this branch runs; reporting is set up only
            // when the check gave code 0 or 1, never for code 2.
            int code = checkResult.code;
            if (code == 1 || code == 0) {
                WLogger.i("WbFaceVerifyControl", "initReport");
                // The open ID is the appId followed by the orderNo, so appId "A1" and order "O9"
                // give "A1O9"; it is also set as the crash-report user.
                String openId = Param.getAppId() + Param.getOrderNo();
                CrashReport.setUserId(openId);
                boolean enableLog = control.sdkConfig.enableLog;
                WLogger.d("ReportHelper", "initWa");
                WLogger.d("ReportHelper",
                        "initWa url:".concat("https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect"));
                String subAppId = Param.getAppId();
                String userId = Param.getUserId();
                String faceId = Param.getFaceId();
                // An empty appId is replaced by the literal subAppId before it is checked and
                // stored.
                if (TextUtils.isEmpty(subAppId)) {
                    subAppId = "subAppId";
                }
                AnalyticsService2 service = (AnalyticsService2) EventTracker.serviceHolder.a;
                // Any Throwable during this set-up is logged and leaves the analytics service
                // disabled; verification still goes on.
                try {
                    if (verifyContext == null) {
                        throw new WBSASDKException("context must not be null");
                    }
                    if (TextUtils.isEmpty("WA_APP_ID")) {
                        throw new WBSASDKException("valid appId is required, but was provided either 'null' or empty String");
                    }
                    if (TextUtils.isEmpty(subAppId)) {
                        throw new WBSASDKException("valid subAppId is required, but was provided either 'null' or empty String");
                    }
                    if (TextUtils.isEmpty("https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect")) {
                        throw new WBSASDKException("valid baseUrl is required, but was provided either 'null' or empty String");
                    }
                    service.reportUrl = "https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect";
                    service.params.setAppId("WA_APP_ID");
                    service.params.setSubAppId(subAppId);
                    service.params.setEcifNo(faceId);
                    service.params.setUnionId(userId);
                    service.params.setOpenId(openId);
                    service.params.setField_y_0(null);
                    if (TextUtils.isEmpty("v4.4.1.2")) {
                        sdkVersion = i_2.k(verifyContext);
                    }
                    service.params.setAppVersion(sdkVersion);
                    // The identifiers are also saved in preferences named after the analytics app
                    // ID, and commit writes them synchronously.
                    SharedPreferences.Editor editor = verifyContext.getSharedPreferences(service.params.getAppId(), 0)
                            .edit();
                    editor.putString("subAppId", subAppId);
                    editor.putString("ecifNo", faceId);
                    editor.putString("unionId", userId);
                    editor.putString("openId", openId);
                    editor.putString("appVersion", service.params.getAppVersion());
                    editor.putString("filedY0", null);
                    editor.commit();
                    // Log level 3 is used with enableLog and 7 without it, so this run uses 7.
                    if (enableLog) {
                        AppLog.logLevel = 3;
                    } else {
                        AppLog.logLevel = 7;
                    }
                    boolean started;
                    // The service is marked initialised and enabled only when resolveSdkVersion
                    // finds a version for the context; otherwise it is disabled.
                    if (service.resolveSdkVersion(verifyContext) != null) {
                        service.initialized = true;
                        started = true;
                    } else {
                        AppLog.log("d", "Context or sdkVersion in StatService.startStatService() is null, please check it!");
                        started = false;
                    }
                    service.enabled = started;
                } catch (Throwable e) {
                    AppLog.log("d", e.getMessage());
                    service.enabled = false;
                }
                // The init event is tracked after set-up whether or not the set-up threw.
                EventTracker.getInstance().trackEvent(verifyContext, "faceservice_sdk_init", null, null);
            }
        }
        // Code 0 goes on; code 1 or 2 reports failure 11000 through control, differing only in the
        // last argument, and the run stops here.
        int resultCode = checkResult.code;
        boolean paramsValid;
        if (resultCode != 0) {
            if (resultCode == 1) {
                control.notifyInitFailed(verifyContext, "11000", "传入参数为空", checkResult.message, true);
            } else {
                control.notifyInitFailed(verifyContext, "11000", "传入参数为空", checkResult.message, false);
            }
            paramsValid = false;
        } else {
            paramsValid = true;
        }
        if (paramsValid) {
            String licence = control.sdkConfig.inputData.licence;
            int nativeStatus = YtNativeLoader.status;
            int keyValid = YTCommonInterface.a(licence);
            // Only a licence result of 0 lets the run go on; any other value is tracked with the
            // licence as a property and reported as failure 11001 with the value in the message.
            if (keyValid != 0) {
                WLogger.e("WbFaceVerifyControl", "keyLicence is not valid!keyValid=" + keyValid);
                Properties properties = new Properties();
                properties.setProperty("licence", control.sdkConfig.inputData.licence);
                EventTracker.getInstance().trackEvent(context, "faceservice_keylicence_invalid", "keyValid=" + keyValid, properties);
                control.notifyInitFailed(context, "11001", "传入keyLicence不可用",
                        "传入keyLicence不可用(" + keyValid + ")", true);
            } else {
                Param.setTuringPackage(null);
                Param.setTuringVideoData(null);
                String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
                String deviceModel = Build.MODEL;
                WLogger.d("WbFaceVerifyControl", "deviceModel=" + deviceModel);
                //获取网络类型
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Network type resolves to WIFI, 2G, 3G, 4G, MOBILE or NONE; NONE covers no
                // ConnectivityManager, no available active network, and a mobile network that is
                // neither connected nor connecting.
                String netType;
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                        // Types 1 and 0 are Android's TYPE_WIFI and TYPE_MOBILE, and Wi-Fi that is
                        // connected or connecting wins over mobile.
                        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
                        NetworkInfo.State wifiState;
                        if (wifiInfo != null && (wifiState = wifiInfo.getState()) != null
                                && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
                            netType = "WIFI";
                        } else {
                            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                            if (mobileInfo != null) {
                                NetworkInfo.State mobileState = mobileInfo.getState();
                                String subtypeName = mobileInfo.getSubtypeName();
                                if (mobileState != null && (mobileState == NetworkInfo.State.CONNECTED
                                        || mobileState == NetworkInfo.State.CONNECTING)) {
                                    // The subtype is read from the active network, not from
                                    // mobileInfo, and grouped by Android's TelephonyManager
                                    // network type values, with 13 (LTE) counted as 4G.
                                    switch (activeNetworkInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                        case 4:
                                        case 7:
                                        case 11:
                                            netType = "2G";
                                            break;
                                        case 3:
                                        case 5:
                                        case 6:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 12:
                                        case 14:
                                        case 15:
                                            netType = "3G";
                                            break;
                                        case 13:
                                            netType = "4G";
                                            break;
                                        // Unlisted subtypes fall back to the subtype name:
                                        // TD-SCDMA, WCDMA or CDMA2000 in any letter case count as
                                        // 3G, and anything else counts as MOBILE.
                                        default:
                                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA")
                                                    && !subtypeName.equalsIgnoreCase("WCDMA")
                                                    && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                                netType = "MOBILE";
                                                break;
                                            }
                                            netType = "3G";
                                            break;
                                    }
                                } else {
                                    netType = "NONE";
                                }
                            } else {
                                netType = "NONE";
                            }
                        }
                    } else {
                        netType = "NONE";
                    }
                } else {
                    netType = "NONE";
                }
                String lang = LanguageUtil.languageCode(control.sdkConfig.language);
                Param.setDeviceInfo("di=;dt=Android;dv=" + sdkInt + ";dm=" + deviceModel + ";st="
                        + netType + ";wv=v4.4.1.2;lang=" + lang);
                WLogger.d("WbFaceVerifyControl", "deviceInfo:" + Param.getDeviceInfo());
                SdkConfig loginConfig = control.sdkConfig;
                if (loginConfig.cusMode) {
                    control.loginStarted = true;
                    WLogger.d("WbFaceVerifyControl", "encrySdkInfoAndReturn");
                    String aesKey = CryptoUtil.generateAesKey();
                    String encryptedKey = CryptoUtil.encryptAesKey(aesKey, "cus login:");
                    CusInitParam param = new CusInitParam();
                    String paramJson = new WeJson().toJson(param);
                    String identityStr;
                    try {
                        identityStr = CryptoUtil.encryptData(paramJson, aesKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        WLogger.w("WbFaceVerifyControl", "encry CusInitParam failed!" + e.toString());
                        EventTracker.getInstance().trackEvent(null, "faceservice_data_serialize_encry_fail",
                                "encry CusInitParam failed!" + e.toString(), null);
                        identityStr = null;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("encryptedAESKey", encryptedKey);
                    map.put("identityStr", identityStr);
                } else {
                    //请求CDN配置并登录
                    String compareMode;
                    // Compare type none maps to gradelive and anything else maps to grade; this
                    // run passes idCard, so Param gets grade.
                    if ("none".equals(loginConfig.compareType)) {
                        WLogger.d("WbFaceVerifyControl", "compareType: NONE");
                        compareMode = "gradelive";
                    } else {
                        compareMode = "grade";
                    }
                    Param.setCompareMode(compareMode);
                    // The HTTP client is created with the log flag and given its base URL before
                    // either request is sent.
                    control.httpClientManager.createClient(control.sdkConfig.enableLog);
                    ConfigLoader httpManager = control.httpClientManager;
                    httpManager.configBaseUrl();
                    String language = control.sdkConfig.language;
                    WLogger.d("WbFaceVerifyControl", "getCdnConfig：" + language);
                    // Fresh CdnConfig and CdnConfigHolder objects replace any left from an earlier
                    // run, and the holder is passed to CdnCallback.
                    control.cdnConfig = new CdnConfig();
                    CdnConfigHolder cdnConfigHolder = control.cdnConfigHolder = new CdnConfigHolder();
                    CdnConfigListener cdnListener = new CdnConfigListener(control, context);
                    WLogger.d("GetCdnInfo", "getConfigInfo");
                    // The international grade file is used for any language other than zh_cn; here
                    // zh_cn selects the WbGradeInfo.json path.
                    String cdnUrl = "https://kyccdn.tencentcloudapi.com"
                            .concat(!"WBFaceVerifyLanguage_zh_cn".equals(language) ? "/kyc/WbGradeInfoInternational.json"
                            : "/kyc/WbGradeInfo.json");
                    WLogger.d("GetCdnInfo", "start getConfigInfo request:" + cdnUrl);
                    EventTracker.getInstance().trackEvent(context, "faceservice_cdn_request", null, null);
                    GetCdnGradeInfo.requestExec(cdnUrl, new CdnCallback(cdnConfigHolder, context, language, cdnListener));
                    WLogger.d("WbFaceVerifyControl", "startLoginRequest");
                    // loginStarted is set before the login request is built, after being reset to
                    // false above.
                    control.loginStarted = true;
                    WLogger.d("WbFaceVerifyControl", "initLoginRequestUrl");
                    String userId = Param.getUserId();
                    WbCloudFaceVerifySdk.InputData loginInput = control.sdkConfig.inputData;
                    String nonce = loginInput.nonce;
                    String sign = loginInput.sign;
                    // The query carries appId and version from Param plus the input's nonce, user
                    // ID and sign, for example app_id=A1&version=1.0&nonce=n1&user_id=u1&sign=s1
                    // after the ssoLoginEn path.
                    String loginUrl = "api/idap/v2/ssoLoginEn?app_id=" + Param.getAppId() + "&version="
                            + Param.getVersion() + "&nonce=" + nonce + "&user_id=" + userId + "&sign=" + sign;
                    // A new AES key is made for each login and passed, together with the value
                    // encryptAesKey derives from it, to both the request and its callback.
                    String aesKey = CryptoUtil.generateAesKey();
                    String encryptedKey = CryptoUtil.encryptAesKey(aesKey, "login:");
                    WLogger.d("WbFaceVerifyControl", "start login request");
                    EventTracker.getInstance().trackEvent(context, "faceservice_login_start", null, null);
                    ConfigLoader loginHttpManager = control.httpClientManager;
                    WeOkHttp client = loginHttpManager.client;
                    // The client created above is normally reused; a new one without logging is
                    // made only if none exists.
                    if (client == null) {
                        client = loginHttpManager.createClient(false);
                        loginHttpManager.configBaseUrl();
                    }
                    LoginRequest.requestExec(client, loginUrl, aesKey, encryptedKey,
                            new LoginRequestCallback(control, context, aesKey, encryptedKey));
                }
            }
        }
    }

    //将人脸订单编号回传接口
    final void backFaceState(String orderNo) {
        // Called from the face result listener after a successful verification; a success answer
        // goes unchanged to accessFaceSuccess, and a failure gives its message, each followed by
        // accessFaceConfirm.
        RequestParamsUtils.requestAccessCheckResult(accessToken, orderNo, username, userIdNumber, new RequestCallBack<String>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (FaceManager.this.faceListener != null) {
                    FaceManager.this.faceListener.accessFaceFail(errMsg);
                    FaceManager.this.faceListener.accessFaceConfirm();
                }
            }

            @Override
            public void onSuccess(String result) {
                JLog.i("zhh", "data==" + result);
                if (FaceManager.this.faceListener != null) {
                    FaceManager.this.faceListener.accessFaceSuccess(result);
                    FaceManager.this.faceListener.accessFaceConfirm();
                }
            }
        });
    }

    /**
     * Static nested class holding its manager explicitly; it receives the login outcome and turns
     * a successful login into the SDK's face activity.
     */
    private static final class FaceLoginCallback implements LoginCallback {

        private final FaceManager manager;

        private final FaceParams faceParams;

        FaceLoginCallback(final FaceManager manager, final FaceParams faceParams) {
            this.manager = manager;
            this.faceParams = faceParams;
        }

        @Override
        public void onLoginSuccess() {
            // State is read from the SDK singleton, which startFace left with isInit true and
            // isStartSdk unchanged.
            WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
            Context context = ContextUtil.getInstance().getContext();
            FaceVerifyControl control = sdk.a;
            // A duplicate or missing init is logged, tracked and told to the caller as a failure;
            // no activity is started and the flags stay as they are.
            if (control.isStartSdk) {
                WLogger.w("WbFaceVerifyControl", "[WBFACE] already in service！Please not duplicate start!");
                EventTracker.getInstance().trackEvent(context, "faceservice_startwb_failed", "duplicate startWb", null);
            } else if (!control.isInit) {
                WLogger.e("WbFaceVerifyControl", "[WBFACE]not init,please init first...");
                EventTracker.getInstance().trackEvent(context, "faceservice_startwb_failed", "not init", null);
            }
            // The message names the reason, and a running start takes precedence over a missing
            // init when both hold.
            if (control.isStartSdk || !control.isInit) {
                if (manager.faceListener != null) {
                    manager.faceListener.accessFaceFail(control.isStartSdk ? "人脸识别正在进行，请勿重复启动" : "人脸识别未初始化");
                    manager.faceListener.accessFaceConfirm();
                }
                return;
            }
            WLogger.i("WbFaceVerifyControl", "startWbFaceVerifySdk");
            // The flags flip so that a second login success on the same control takes the
            // duplicate path above.
            control.isStartSdk = true;
            control.isInit = false;
            // statFlag "1" turns the analytics service on for the face session; any other value,
            // including null, turns it off.
            if ("1".equals(control.sdkConfig.statFlag)) {
                WLogger.i("WbFaceVerifyControl", "enable startStatService");
                ((AnalyticsService2) EventTracker.serviceHolder.a).enabled = true;
            } else {
                WLogger.i("WbFaceVerifyControl", "disable startStatService");
                ((AnalyticsService2) EventTracker.serviceHolder.a).enabled = false;
            }
            EventTracker.getInstance().trackEvent(context, "faceservice_startwb", Param.getCompareMode(), null);
            // 人脸识别结果回调
            control.resultListener = faceResult -> {
                if (faceResult != null) {
                    if (faceResult.success) {
                        manager.backFaceState(faceParams.getOrderNo());
                    } else if (manager.faceListener != null) {
                        if (faceResult.error != null) {
                            manager.faceListener.accessFaceFail(faceResult.error.toString());
                        }
                        manager.faceListener.accessFaceConfirm();
                    }
                }
                WbCloudFaceVerifySdk.getInstance().release();
            };
            Intent intent;
            Class<?> activityClass;
            // guideFlag "1" opens the guide screen first; any other value opens the verify screen
            // directly.
            if ("1".equals(control.sdkConfig.guideFlag)) {
                intent = new Intent();
                activityClass = FaceGuideActivity.class;
            } else {
                intent = new Intent();
                activityClass = FaceVerifyActivity.class;
            }
            intent.setClass(context, activityClass);
            // The context from ContextUtil has to be an Activity here, because it is cast to one
            // to turn off the transition animation with 0 and 0.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        @Override
        public void onLoginFailed(LoginError loginError) {
            // A failed login reports the error's text and a confirm, then releases the SDK
            // instance.
            if (this.manager.faceListener != null) {
                this.manager.faceListener.accessFaceFail(loginError.toString());
                this.manager.faceListener.accessFaceConfirm();
            }
            WbCloudFaceVerifySdk.getInstance().release();
        }
    }
}
