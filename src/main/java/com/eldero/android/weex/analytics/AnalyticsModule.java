/*
 * Exposes analytics calls to Weex pages: two methods forward events with user details to the
 * analytics service, and an enter/leave pair reports visits to the count service. Entering records
 * URL, login name, start time, network type and SIM operator, requests a key and secret, asks for
 * coarse location permission and reports use once the position reaches MyHandler. Leaving reuses
 * the key, secret and start time that entering stored, so entering should come first.
 */
package com.eldero.android.weex.analytics;

import android.Manifest;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.UserService;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.weex.WeexModule;
import com.eldero.android.weex.jhmp.JhmpCountService;
import com.taobao.weex.annotation.JSMethod;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class AnalyticsModule extends WeexModule {

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;
    @Autowired(name = "/user/UserModel")
    public UserService userService;
    @Autowired(name = "/weex/JhmpCountModel")
    public JhmpCountService jhmpCountService;

    private Disposable mDisposable;
    private String url = "";
    private String loginname = "";
    private String net;
    private String jssdkkey;
    private String jssdksercret;
    private String providersnet;

    /**
     * Wall-clock milliseconds taken in sendEnterAnalytics; passed unchanged to both the use and
     * the exit reports.
     */
    private long startthetimes;
    private MyHandler mHandler;
    private AMapLocationUtils getLocationUtil;

    /**
     * Receives location results on the module's behalf, holding the module only weakly so a
     * pending message does not keep it alive.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<AnalyticsModule> mWeakReference;

        private MyHandler(AnalyticsModule analyticsModule) {
            mWeakReference = new WeakReference<>(analyticsModule);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnalyticsModule analyticsModule = mWeakReference.get();
            // 123: location failed, 456: location result with province and city
            switch (msg.what) {
                case 123:
                    if (analyticsModule.getLocationUtil != null) {
                        analyticsModule.getLocationUtil.stopLocation();
                    }
                    break;
                case 456:
                    if (analyticsModule.getLocationUtil != null) {
                        analyticsModule.getLocationUtil.stopLocation();
                    }
                    BaseBundle data = msg.getData();
                    String province = data.getString("province", "");
                    String locationCity = data.getString("city", "");
                    // Drops every "市" character, so a city of "杭州市" is reported as "杭州"; names
                    // without it pass through unchanged.
                    String city = locationCity.contains("市") ? locationCity.replace("市", "") : locationCity;
                    if (analyticsModule.jhmpCountService != null) {
                        analyticsModule.jhmpCountService.countUseInfo(
                                analyticsModule.jssdkkey,analyticsModule.jssdksercret,analyticsModule.loginname, province, city, analyticsModule.net, analyticsModule.providersnet, "0", analyticsModule.startthetimes);
                    }
                    break;
            }
        }
    }


    @JSMethod
    public void reportAnalytics(String scenesType,String jsonParams){
        // Without either injected service the event is dropped and the page gets no signal.
        if (userService==null || analyticsService == null){
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        JSONObject parseObject = JSON.parseObject(jsonParams);
        // User name and id are added to the page's own fields, as empty strings when no user is
        // logged in.
        parseObject.put("username",userInfo==null?"": userInfo.getName());
        parseObject.put("userid",userInfo==null?"": userInfo.getUuid());
        analyticsService.reqeustAnalytics(scenesType,parseObject, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {

            }
            @Override
            public void onFail(int failCode, String failMessage) {
            }
        });
    }

    @JSMethod
    public void reportNormalAnalytics(String jsonParams){
        if (userService==null || analyticsService == null){
            return;
        }

        // city is read from the static province field and locationCity from the static
        // locationCity field, whatever the last location fix left there.
        String city = AMapLocationUtils.province;
        String locationCity = AMapLocationUtils.locationCity;
        UserInfoBean userInfo = userService.getUserInfo();
        JSONObject params = JSON.parseObject(jsonParams);
        String type = params.getString("type");
        String username = userInfo==null?"": userInfo.getName();
        // With no user, the device UUID stands in for the user id while the name stays empty.
        String userid = userInfo==null?PhoneUtils.getUUID():userInfo.getUuid();
        // Nested ternary: no user gives "", user type 2 gives the card id, any other type gives
        // the papers number.
        String idcard = userInfo==null?"":userInfo.getUsertype() == 2? userInfo.getCardid() : userInfo.getPapersnumber() ;
        String ua = PhoneUtils.getUUID();
        analyticsService.reqeustNormalAnalytics(username,userid,ua,city,locationCity,type,idcard);
    }

    @JSMethod
    public void sendEnterAnalytics(String jsonParams){
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        JSONObject jsonObj = JSON.parseObject(jsonParams);
        url = jsonObj.getString("url");
        loginname = ElderoUtils.getLoginName();
        // Captured now, before the secret request and location run, so reports carry the entry
        // time and network rather than the later fix time.
        startthetimes = System.currentTimeMillis();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        // Must exist before handleLocation builds AMapLocationUtils with it.
        mHandler = new MyHandler(AnalyticsModule.this);
        getAppSecretNew();
    }
    @JSMethod
    public void sendLeaveAnalytics(String jsonParams){
        if (jhmpCountService == null) {
            return;
        }
        // Sends the key, secret, login name and start time left by the last sendEnterAnalytics;
        // key and secret stay null until a secret request succeeds.
        jhmpCountService.countExitInfo(jssdkkey,jssdksercret,loginname,"0", 0,startthetimes, d_2.a());

    }

    /**
     * Posts the page URL and WeexConfig.UUID; only a response holding a data object stores key and
     * secret and goes on to location, while a missing data object or a failure ends the chain
     * silently.
     */
    private void getAppSecretNew() {
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID,"hqyymy")
                .upForms("appUrl", url)
                .upForms("udid", WeexConfig.UUID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject object = JSON.parseObject(result);
                        JSONObject data = object.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        jssdkkey = data.getString("key");
                        jssdksercret = data.getString("secret");
                        location();
                    }

                    @Override
                    public void onFail(int failCode, String failMessage) {

                    }
                });
    }

    private void location() {
        // The Weex context is cast to Activity because RxPermissions is built from one.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::handleLocation);
    }

    /**
     * Granted: an empty login name falls back to the device UUID and location starts, with results
     * sent to mHandler. Denied: use is reported at once with empty province and city, and the
     * login name is not replaced.
     */
    private void handleLocation(Boolean granted) throws Exception {
        if (granted) {
            if (StringUtils.isEmpty(loginname)) {
                loginname = PhoneUtils.getUUID();
            }
            getLocationUtil = new AMapLocationUtils(mHandler);
            getLocationUtil.startLocation();
        } else {
           if(jhmpCountService!=null){
               jhmpCountService.countUseInfo(
                       jssdkkey, jssdksercret, loginname,  "", "", net, providersnet, "0", startthetimes);
           }
        }
    }

    @Override
    public void onActivityDestroy() {
        // Disposing keeps a late permission result from reaching handleLocation, and
        // destroyLocation releases the locator.
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
    }
}
