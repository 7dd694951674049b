/*
 * Drives the feedback screen: each action resolves the current login name, calls the injected
 * OpinionService and routes the callback to one view method. Refresh asks for type 1 with an empty
 * send time and chooses between the empty view and the list. Load-more asks for type 2 from the
 * given id and always hands the view a list. Upload forwards the server message to a success or a
 * failure toast. getView() is checked in every callback because it may be null by the time the
 * reply arrives.
 */
package com.eldero.android.opinion;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class OpinionPresenter extends BasePresenter<OpinionContract.View, ActivityEvent>
        implements OpinionContract.Presenter {

    /**
     * Both services are filled by name-based route injection. Each request method returns without
     * doing anything while either is still null, so no view callback fires in that case.
     */
    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/opinion/OpinionModel")
    public OpinionService opinionService;

    @Override
    public void requestRefresh() {
        if (userService == null || opinionService == null) return;
        UserInfoBean userInfoBeans = userService.getUserInfo();
        // With no stored user info, a fixed fallback name is sent as the login name.
        String loginName = userInfoBeans == null ? "游客" : userInfoBeans.getLoginname();
        opinionService.requestList("", 1, loginName, new RequestCallBack<List<OpinionEntity>>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().showRefreshError();
            }

            @Override
            public void onSuccess(List<OpinionEntity> result) {
                // A null or zero-size result shows the empty view instead of an empty list.
                if (result == null || result.size() == 0) {
                    if (getView() != null) getView().showEmptyView();
                } else {
                    if (getView() != null) getView().showRefresh(result);
                }
            }
        });
    }

    @Override
    public void requestMore(String lastid) {
        if (userService == null || opinionService == null) return;
        UserInfoBean userInfoBeans = userService.getUserInfo();
        String loginName = userInfoBeans == null ? "游客" : userInfoBeans.getLoginname();
        opinionService.requestList(lastid, 2, loginName, new RequestCallBack<List<OpinionEntity>>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().showMoreError();
            }

            @Override
            public void onSuccess(List<OpinionEntity> result) {
                // An empty further page adds no items but ends the view's load-more too.
                if (result == null || result.size() == 0) result = new ArrayList<>();
                if (getView() != null) getView().showMore(result);
            }
        });
    }

    @Override
    public void uploadFeed(String content, String contact) {
        if (userService == null || opinionService == null) return;
        UserInfoBean userInfoBeans = userService.getUserInfo();
        String loginName = userInfoBeans == null ? "游客" : userInfoBeans.getLoginname();
        opinionService.requestUploadfeed(content, contact, loginName, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                // The message here is the transport's error, the server's own message when result
                // is not "true", or the generic request error after a parse failure.
                if (getView() != null) getView().toastFailed(message);
            }

            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().toastSuccessed(result);
            }
        });
    }
}
