/*
 * Drives the settings screen: it reads the signed-in user from an injected UserService and sends
 * requests through the injected MsgSettingService, then tells the view what to show. While either
 * service is null, both methods return without any view call; no user means a login redirect. A
 * fetch failure and an empty result both show the empty view. A successful submit toasts the
 * server message and then refetches the whole list, so the screen shows the server's state rather
 * than a local flip. Every view call is guarded against a null view.
 */
package com.eldero.android.message.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 消息通知设置Presenter层
 */
public class MsgSettingPresenter extends BasePresenter<MsgSettingContract.View, ActivityEvent> implements MsgSettingContract.Presenter {

    @Autowired(name = "/user/UserModel")
    public UserService userService;
    @Autowired(name = "/message/MsgSettingModel")
    public MsgSettingService msgSettingService;

    @Override
    public void getMsgSettingStatus() {
        if (userService == null || msgSettingService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        msgSettingService.requestMsgSettingStatus(userInfo.getLoginname(), new RequestCallBack<List<MsgSetting>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(List<MsgSetting> msgSettings) {
                if (msgSettings == null || msgSettings.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showRequestList(msgSettings);
                }
            }
        });
    }

    @Override
    public void requestSubmitStatus(String appcode, String subscriptionState) {
        if (userService == null || msgSettingService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        // Submitting requires a bound mobile number, while fetching does not; without one the user
        // only gets a toast.
        if (StringUtils.isEmpty(userInfo.getMobile())) {
            if (getView() != null) {
                getView().toastMessage("您的账户未绑定手机号，无法使用该功能");
            }
            return;
        }
        msgSettingService.requestSubmitStatus(
                userInfo.getLoginname(),
                userInfo.getName(),
                userInfo.getUsertype() == 1 ? userInfo.getPapersnumber() : userInfo.getCardid(),
                userInfo.getMobile(),
                appcode, subscriptionState,
                new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String message) {
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                        // Refetching replaces the list from the server, so the toggled row redraws
                        // with its confirmed state.
                        getMsgSettingStatus();
                    }
                });
    }
}
