/*
 * Shows a light app in a web view screen with a collect toggle icon. After injection, initView
 * either marks the icon as collected, when the isCollect extra is "true", or asks the server. The
 * icon's selected state is the only local record of whether the app is collected, and
 * onCollectClick reads it to choose between collect and cancel. A successful change posts a
 * "collect" event on RxBus.
 */
package com.eldero.android.lightapp;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.intent.WebviewCountActivity;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.UserService;
import com.sobey.tmkit.dev.track2.TrackManager;

import app.click.ViewActionRouter;

/**
 * Callers reach this screen through this ARouter path.
 */
@Route(path = "/lightapp/AppWebviewActivity")
public class AppWebviewActivity extends WebviewCountActivity {

    /**
     * Both services are injected by route path and may be null, so every request method checks
     * them first.
     */
    @Autowired(name = "/collect/CollectModel")
    public CollectService collectService;
    @Autowired(name = "/user/UserModel")
    public UserService userService;

    private ImageView collectIv;

    /**
     * appId, appName and isCollect are filled from Intent extras with the same keys; isCollect is
     * compared with the string "true".
     */
    @Autowired
    public String appId;
    @Autowired
    public String appName;
    @Autowired
    public String isCollect;

    @Override
    public int getContentViewId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initView(){
        super.initView();
        collectIv = findViewById(R.id.top_collect_iv);
        // The server is asked only when the launcher did not already report the app as collected.
        if(!"true".equals(isCollect)){
            isCollect();
        }else{
            collectIv.setSelected(true);
        }
        collectIv.setOnClickListener(new ViewActionRouter(6, this));
    }

    private void intentLogin() {
        // Opens the login page, passing the login URL and a title.
        d_2.b("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title","登录")
                .navigation();
    }

    private void isCollect() {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfoBean = userService.getUserInfo();
        // When no user is logged in the icon stays unselected, and unlike collect no login page
        // opens.
        if (userInfoBean == null) {
            return;
        }
        // The trailing "1" is passed the same way in the query, collect and cancel requests.
        collectService.requestIsCollect(BaseConfig.SITEID, userInfoBean.getUuid(), appId, "1", new com.eldero.android.callback.RequestCallBack<String>() {
            @Override
            public void onFail(int errType, String msg) {

            }

            @Override
            public void onSuccess(String result) {
                // The result body is not read: reaching onSuccess is enough to select the icon.
                collectIv.setSelected(true);
            }
        });
    }

    private void collect() {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfoBean = userService.getUserInfo();
        if (userInfoBean == null) {
            intentLogin();
            return;
        }
        // Arguments are positional, and loginname fills both of the slots after the uuid.
        collectService.requestCollect(BaseConfig.SITEID, userInfoBean.getUuid(), userInfoBean.getLoginname(), userInfoBean.getLoginname(), userInfoBean.getMobile(), appId, appName, "1", new com.eldero.android.callback.RequestCallBack<String>() {
            @Override
            public void onFail(int errType, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                collectIv.setSelected(true);
                // Posts a "collect" event with a null payload so other subscribers can refresh.
                RxBus.getInstace().post("collect", null);
            }
        });
    }

    private void cancelCollect() {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfoBean = userService.getUserInfo();
        if (userInfoBean == null) {
            intentLogin();
            return;
        }
        collectService.requestCancelCollect(BaseConfig.SITEID, userInfoBean.getUuid(), appId, "1", new com.eldero.android.callback.RequestCallBack<String>() {
            @Override
            public void onFail(int errType, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                // A cancel that succeeds clears the icon and posts the same "collect" event as a
                // collect.
                collectIv.setSelected(false);
                RxBus.getInstace().post("collect", null);
            }
        });
    }

    /**
     * The icon's selected state decides the action: selected means cancel, otherwise collect.
     */
    public static void onCollectClick(AppWebviewActivity appWebviewActivity, View view) {
        TrackManager tracker = TrackManager.INSTANCE;
        if (appWebviewActivity.collectIv.isSelected()) {
            appWebviewActivity.cancelCollect();
        } else {
            appWebviewActivity.collect();
        }
    }
}
