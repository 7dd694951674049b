/*
 * Implements the channel screen's contract by calling injected services and passing results to the
 * attached view. Each method returns at once when a service it needs is missing. Each callback
 * checks getView() for null before touching the view. The four operations are independent: loading
 * channels, reading the notice switch, refreshing the token with forced logout, and sending a
 * tab-click event.
 */
package com.eldero.android.channel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.channel.bean.FirstEntity;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {

    /**
     * ChannelPresenter$$ARouter$$Autowired assigns these fields directly by route path, so they
     * must stay accessible to it; they are null until it runs.
     */
    @Autowired(name = "/channel/ChannelModel")
    public ChannelService channelService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;

    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;
    @Override
    public void getChannelsList() {
        if (channelService == null) {
            return;
        }else {
            channelService.requestFirst(new RequestCallBack<FirstEntity>() {
                @Override
                public void onFail(int mCode, String mMessage) {
                    // A failure shows the empty view and the model's message, which may be the
                    // server's text or the request error.
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(mMessage);
                    }

                }

                @Override
                public void onSuccess(FirstEntity mFirstEntity) {
                    if (mFirstEntity == null ||mFirstEntity.getChannels() ==null||mFirstEntity.getChannels().size()==0) {
                        if(getView() !=null){
                            getView().showEmptyView();
                        }
                    }else {
                        if(getView() !=null){
                            // isCache is passed as true whether the channels came from the network
                            // or from the cached copy.
                            getView().showChannelsList(mFirstEntity.getChannels(),true);
                        }
                    }
                }
            });
        }
    }
    @Override
    public void noticeParameter() {
        if(channelService ==null){
            return;
        }
            channelService.requestNoticeParameter(new RequestCallBack<JSONObject>() {
                @Override
                public void onFail(int mCode, String mMessage) {
                    if(getView()!=null) {
                        // A failed notice request moves straight on to the version update.
                        getView().requestVersionUpdate();
                    }
                }

                @Override
                public void onSuccess(JSONObject mJsonObject) {
                    String isopenqtx = mJsonObject.getString("isopenqtx");
                    // Only isopenqtx equal to the string "1" shows the notice; any other value, or
                    // none, goes to the version update.
                    if("1".equals(isopenqtx)){
                        if(getView()!=null) {
                            getView().showNoticeParameter(mJsonObject.getString("txtitle"), mJsonObject.getString("txcontent"), mJsonObject.getString("txtype"));
                        }
                    }else {
                        if(getView()!=null) {
                            getView().requestVersionUpdate();
                        }
                    }
                }
            });
    }
    @Override
    public void refreshJisToken() {
        if(jissdkService == null ||userService == null){
            return;
        }else {
            jissdkService.refreshToken(new RequestCallBack<String>() {
                @Override
                public void onFail(int mCode, String mMessage) {
                    // Code 100003 forces a logout. The user info is read before loginout so the
                    // login name is still at hand for deleteAlias. A logout event is then posted
                    // on RxBus. Other failures and success do nothing.
                    if(mCode == 100003){
                        UserInfoBean userInfo = userService.getUserInfo();
                        userService.loginout();
                        if(pushService!=null&&userInfo!=null) {
                            pushService.deleteAlias(UtilsInit.getApp(), userInfo.getLoginname());
                        }
                        RxBus.getInstace().post("logout",null);
                    }
                }

                @Override
                public void onSuccess(String mToken) {

                }
            });
        }
    }
    @Override
    public void tabbarClickStats(ChannelBean bean) {
        if(analyticsService==null ||userService ==null){
            return;
        }else {
            UserInfoBean userInfo = userService.getUserInfo();
            // Province, city and district are joined with no separator. Without a logged-in user,
            // the name and id are empty strings.
            String address = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;
            String username = userInfo == null ? "" : userInfo.getName();
            String openid = userInfo == null ? "" : userInfo.getUuid();
            // bean must not be null, because its id is read for the event.
            analyticsService.reqeustAnalytics("YOUR_ANALYTICS_APP_KEY", 0L, BaseConfig.SITEID
                    , bean.getId(), "", "", "tabbarClick", "",
                    "", address, username, openid, BaseConfig.APP_NAME);
        }
    }
}
