/*
 * Loads a user's collected light apps. getCollectList asks the injected CollectService for type
 * "1" entries at BaseConfig.SITEID. It then shows the empty view, converts each JSON object to a
 * LightAppBean for the list, or toasts the failure text. Every view call checks getView() first,
 * so a reply that arrives after the view is gone is dropped.
 */
package com.eldero.android.collect.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.collect.contract.CollectAppContract;
import com.eldero.android.lightapp.LightAppBean;
import com.eldero.android.lightapp.LightAppParser;
import com.eldero.android.service.CollectService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class CollectAppPresenter extends BasePresenter<CollectAppContract.View, ActivityEvent> implements CollectAppContract.Presenter {

    @Autowired(name = "/collect/CollectModel")
    public CollectService collectService;

    @Override
    public void getCollectList(String uuid) {
        // collectService stays null until CollectAppPresenter$$ARouter$$Autowired.inject sets it,
        // so calling earlier does nothing and gives no feedback.
        if (collectService == null){
            return;
        }
        collectService.requestCollectionList(BaseConfig.SITEID,uuid,"1",new RequestCallBack<JSONArray>() {
            @Override
            public void onSuccess(JSONArray appdetail) {
                if (appdetail == null || appdetail.size() == 0){
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                if (getView() != null){
                    getView().showCollectList(getLightAppList(appdetail));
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
     * Parses the elements in order with LightAppParser, one bean per array entry, so a
     * three-element array gives three beans; a null array yields an empty list.
     */
    private List<LightAppBean> getLightAppList(JSONArray jsonArray) {
        List<LightAppBean> lightAppList = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
            JSONObject detail = jsonArray.getJSONObject(i);
            LightAppBean lightAppBean = LightAppParser.parserLightApp(detail);
            lightAppList.add(lightAppBean);
        }
        return lightAppList;
    }
}
