/*
 * Fetches and submits feedback records over HTTP form posts and turns their JSON replies into
 * callback results. requestList and requestUploadfeed each build a post with the device UUID and
 * the given fields, then unwrap the reply inside a nested callback, and getOpinionList maps the
 * reply's array into entities. Every failure, from the transport or from parsing, ends in the
 * caller's onFail. Every callback call is skipped when the caller passed null. The class is
 * registered as a routed provider, so callers reach it through the OpinionService interface.
 */
package com.eldero.android.opinion;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/opinion/OpinionModel")
public class OpinionModel implements OpinionService {

    /**
     * Left empty because the class keeps no state, so there is nothing to prepare when the
     * provider is created.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * @param lastdate 刷新时传空，加载更多时传最后一条数据
     */
    @Override
    public void requestList(String lastdate, int type, String loginName, RequestCallBack<List<OpinionEntity>> callBack) {
        // The page size sent comes from BaseConfig.LIST_COUNT, not from the caller, and the type
        // value is passed through unchanged.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "feedbacklist")
                .upForms("uuid", PhoneUtils.getUUID())
                .upForms("sendtime", lastdate)
                .upForms("type", type)
                .upForms("loginname", loginName)
                .upForms("page", BaseConfig.LIST_COUNT)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (callBack != null) callBack.onFail(errorCode, message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optJSONArray gives null when the key is absent or is not an array;
                            // getOpinionList turns that into an empty list, so the caller sees
                            // success with no items rather than a failure.
                            JSONArray dataArray = jsonObject.optJSONArray("infolist");
                            if (callBack != null)
                                callBack.onSuccess(getOpinionList(dataArray));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null)
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }
                });
    }

    @Override
    public void requestUploadfeed(String content, String contact, String loginName, RequestCallBack<String> callBack) {
        String uuid = PhoneUtils.getUUID();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "uploadfeed")
                .upForms("uuid", uuid)
                .upForms("content", content)
                .upForms("contact", contact)
                .upForms("loginname", loginName)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (callBack != null) callBack.onFail(errorCode, message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String messagetext = jsonObject.optString("message", "");
                            // getString throws when result is missing, which lands in the catch
                            // and reports the generic request error. Only the exact string "true"
                            // counts as success, and the server's message is passed on in both
                            // outcomes.
                            boolean success = "true".equals(jsonObject.getString("result"));
                            if (success) {
                                if (callBack != null) callBack.onSuccess(messagetext);
                            } else {
                                if (callBack != null) callBack.onFail(-1, messagetext);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null)
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }
                });
    }

    private List<OpinionEntity> getOpinionList(JSONArray dataArray) {
        List<OpinionEntity> infoList = new ArrayList<>();
        // The null check sits in the loop condition, so a null array yields an empty list.
        // Non-object entries are skipped, and each absent field becomes an empty string; note that
        // uid feeds setIid and ctime feeds setCreatetime.
        for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
            OpinionEntity entity = new OpinionEntity();
            JSONObject itemJson = dataArray.optJSONObject(i);
            if (itemJson == null) continue;
            entity.setIid(itemJson.optString("uid", ""));
            entity.setSiteid(itemJson.optString("siteId", ""));
            entity.setContent(itemJson.optString("content", ""));
            entity.setContact(itemJson.optString("contact", ""));
            entity.setCreatetime(itemJson.optString("ctime", ""));
            entity.setLoginname(itemJson.optString("loginName", ""));
            infoList.add(entity);
        }
        return infoList;
    }
}
