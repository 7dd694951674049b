/*
 * Presenter for the channel screen, holding five injected services and reporting to a
 * ChannelContract.View. getChannelsList shows the list cached under "firstEntity" at once, then
 * fetches, caches and shows a fresh one; noticeParameter picks a notice or a version-update
 * prompt; refreshJisToken stores new tokens or logs out; tabbarClickStats sends an analytics
 * event. Each method returns early when a service it needs is null, and every view call is guarded
 * by a getView() null check.
 */
package com.eldero.android.product.appproject.mvp;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.a_2;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.ChannelService;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.channel.bean.FirstEntity;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;
import com.taobao.weex.WXSDKInstance;
import com.trello.rxlifecycle2.android.FragmentEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {

    /**
     * Set by ChannelPresenter$$ARouter$$Autowired from the same route string; null until that
     * injection runs.
     */
    @Autowired(name = "/channel/ChannelModel")
    public ChannelService channelService;

    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;

    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    /**
     * Hands the string cached under "firstEntity" to a_2.m with FirstEntity.class; returns null
     * when nothing is cached, so callers must null-check.
     */
    private FirstEntity getEntity(){
        String firstEntityStr = SPUtils.init().getString("firstEntity", "");
        FirstEntity firstEntity = null;
        if (!StringUtils.isEmpty(firstEntityStr)){
            firstEntity = a_2.m(FirstEntity.class,firstEntityStr);
        }
        return firstEntity;
    }

    @Override
    public void getChannelsList() {
        if (channelService == null) return;

        FirstEntity firstEntity = getEntity();
        // The cached copy is shown before the network call, so with a cache showChannelsList runs
        // twice: now and again on success.
        if (firstEntity != null && firstEntity.getChannels() != null) {
            if (getView() != null){
                getView().showChannelsList(firstEntity.getChannels(),true);
            }
        }

        channelService.requestFirst(new RequestCallBack<FirstEntity>() {
            @Override
            public void onSuccess(FirstEntity firstEntity) {
                // A null entity, null list or empty list counts as no data: the empty view is
                // shown and the cache is left as it was.
                if (firstEntity == null ||firstEntity.getChannels() == null || firstEntity.getChannels().size() == 0) {
                    if (getView() != null) getView().showEmptyView();
                    return;
                }
                // The cache is rewritten only while a view is attached; a success arriving with no
                // view drops the fresh data.
                if (getView() != null){
                    String json = a_2.w(firstEntity);
                    SPUtils.init().put("firstEntity", json);
                    getView().showChannelsList(firstEntity.getChannels(),true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null){
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }
        });
    }

    @Override
    public void noticeParameter() {
        if (channelService == null) return;
        channelService.requestNoticeParameter(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only the exact string "1" under isopenqtx shows the notice; any other value, a
                // missing key or a failure leads to requestVersionUpdate, so one of the two
                // follows each response.
                if("1".equals(jsonObject.getString("isopenqtx"))){
                    if (getView() != null) getView().showNoticeParameter(jsonObject.getString("txtitle"),jsonObject.getString("txcontent"),jsonObject.getString("txtype"));
                }else {
                    if (getView() != null) getView().requestVersionUpdate();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) getView().requestVersionUpdate();
            }
        });
    }



    @Override
    public void refreshJisToken() {
        if (jissdkService == null || userService == null) return;
        // Read once before the request; the callback updates this same object rather than reading
        // the user again.
        UserInfoBean userInfoBean = userService.getUserInfo();
        jissdkService.refreshToken(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                com.alibaba.fastjson.JSONObject jsonObject = a_2.l(s);
                String accessToken = jsonObject.getString("access_token");
                String refreshToken = jsonObject.getString("refresh_token");
                if (userInfoBean != null) {
                    userInfoBean.setAccessToken(accessToken);
                    userInfoBean.setRefreshToken(refreshToken);
                    userService.updateUserInfo(userInfoBean);
                }
                // Both tokens are written to access_share_file even when userInfoBean is null.
                SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);
            }

            @Override
            public void onFail(int code, String msg) {
                // The token can no longer be refreshed: log the user out
                if (code == 40012 || code == 40001) {
                    userService.loginout();
                    // The alias uses the login name from the snapshot taken before the request,
                    // which stays readable after loginout.
                    if (pushService != null && userInfoBean != null)
                        pushService.deleteAlias(UtilsInit.getApp(), userInfoBean.getLoginname());
                    LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(new Intent(WXSDKInstance.ACTION_INSTANCE_RELOAD));
                    RxBus.getInstace().post("logout", null);
                    // The toast shows only the numeric code, e.g. "40012".
                    if (getView() != null) getView().toastMessage(code + "");
                }
            }
        });
    }

    @Override
    public void tabbarClickStats(ChannelBean channelBean) {
        // A user with no info still sends, with empty name and uuid.
        if (analyticsService == null || userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        // Plain concatenation with no separator, e.g. "A" + "B" + "C" gives "ABC".
        String area = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;
        String userName = userInfo == null ? "" : userInfo.getName();
        String uuid = userInfo == null ? "" : userInfo.getUuid();
        // Apart from the key and SITEID, only the channel id, "tabbarClick", area, name, uuid and
        // APP_NAME carry data; the other strings are empty.
        analyticsService.reqeustAnalytics("YOUR_ANALYTICS_APP_KEY", 0,
                BaseConfig.SITEID,channelBean.getId(),"","",
                "tabbarClick","","",area,userName,uuid,BaseConfig.APP_NAME);
    }
}
