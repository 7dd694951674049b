/*
 * Loads the signed-in user's collected info items. getCollectList reads the current user from
 * UserService and routes to login when none is returned. Otherwise it requests type "2" entries
 * from CollectService for that user's UUID. Replies become InfoBean items through InfoListParser,
 * a null or empty array shows the empty view, and failures are toasted; each view call is skipped
 * when getView() is null.
 */
package com.eldero.android.collect.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONArray;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.collect.contract.CollectContract;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.InfoListParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter extends BasePresenter<CollectContract.View, ActivityEvent> implements CollectContract.Presenter {

    @Autowired(name = "/user/UserModel")
    UserService userService;

    @Autowired(name = "/collect/CollectModel")
    CollectService collectService;

    @Override
    public void getCollectList() {
        // Both services are set by the ARouter injector; if either is still null, the request is
        // skipped with no view feedback.
        if (userService == null || collectService == null){
            return;
        }
        UserInfoBean userInfoBean = userService.getUserInfo();
        if (userInfoBean == null){
            if (getView() != null){
                getView().intentLogin();
            }
            return;
        }
        collectService.requestCollectionList(BaseConfig.SITEID, userInfoBean.getUuid(), "2",new RequestCallBack<JSONArray>() {
            @Override
            public void onSuccess(JSONArray appdetail) {
                if (appdetail == null || appdetail.size() == 0){
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showCollectList(getInfoBeanList(appdetail));
                }
            }

            @Override
            public void onFail(int status, String result) {
                if (getView() != null){
                    getView().toastMessage(result);
                }
            }
        });

    }

    /**
     * Maps the array entries one-to-one and in order through InfoListParser, so two objects give
     * two InfoBeans; a null array gives an empty list.
     */
    private List<InfoBean> getInfoBeanList(JSONArray jsonArray) {
        List<InfoBean> infoBeanList = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
            InfoBean infoBean = InfoListParser.parserInfodetail(jsonArray.getJSONObject(i));
            infoBeanList.add(infoBean);
        }
        return infoBeanList;
    }
}
