/*
 * Sends statistics requests and "add to my apps" requests through HttpUtils.jpaasPost, and
 * forwards click and leave events to an injected AnalyticsService. The three count methods all go
 * through reqeustCountNew with a fixed statisticsType (1 open, 2 exit, 3 error), passing blanks or
 * zeros for fields that event does not use. init must run before the analytics methods can send
 * anything, because it injects analyticsService through ARouterHelper. Until then those methods
 * return quietly. lightorder reports back through the caller's callback, while count requests
 * ignore their responses.
 */
package com.eldero.android.weex.jhmp;

import android.content.Context;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.weex.WeexConfig;

import org.json.JSONObject;

import router.ARouterHelper;

/**
 * 统计相关API
 */
@Route(path = "/weex/JhmpCountModel")
public class JhmpCountModel implements JhmpCountService {

    /**
     * Stays null until init runs the injection; both analytics methods check for null and skip
     * sending.
     */
    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    @Override
    public void lightorder(String appId, String uuid, String mobile, RequestCallBack<String> callBack) {

        // Posts a fixed-shape order form with ordertype 1, page 1 and page size 10, using appId as
        // resourceid and uuid as loginid.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "lightorder")
                .upForms("resourceid", appId)
                .upForms("loginid", uuid)
                .upForms("mobile", mobile)
                .upForms("siteid", BaseConfig.SITEID)
                .upForms("ordertype", "1")
                .upForms("pageNo", "1")
                .upForms("pageSize", "10")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Turns the server reply into a callback result; callBack may be null, so
                        // every call into it is guarded.
                        try {
                            JSONObject json = new JSONObject(result);
                            String msg = json.optString("msg", "");
                            boolean isok = json.optBoolean("result", false);
                            // A reply without a "result" key counts as failure, because optBoolean
                            // falls back to false; the server's "msg" text (or "" if absent)
                            // becomes the failure message with code -1.
                            if (!isok) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                            } else {
                                if (callBack != null) {
                                    // On success the caller gets a fixed confirmation text, not
                                    // the server's body.
                                    callBack.onSuccess("添加成功");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON ends up here, reported as code -1 with the
                            // exception's message.
                            if (callBack != null) {
                                callBack.onFail(-1, e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Transport failures pass through unchanged, with their own error code.
                        if (callBack != null) callBack.onFail(errorCode, message);
                    }
                });
    }

    /**
     * Builds and posts one statistics record; type 1, 2 or 3 selects open, exit or error, and the
     * caller fills only the fields that type uses.
     */
    private void reqeustCountNew(String appid, String appword, int type, String uuid, String province, String city,
                                 String nettype, String carrier, String isPre, int page, long openTime, long closeTime,
                                 int errorCode, long errorTime, String errorMessage) {
        // Without both appid and appword nothing is sent, and no error is raised.
        if (StringUtils.isEmpty(appid) || StringUtils.isEmpty(appword)) return;
        // The same currentTime is sent as uniquecode and also feeds the token hash, so the server
        // can rebuild the hash from the posted fields plus the shared salt.
        long currentTime = d_2.a();
        String frontValue = "YOUR_TOKEN_SALT";
        // The hash input is plain string concatenation: a currentTime of 1000 gives "1000"
        // followed by the salt and then WeexConfig.UUID, which is also sent as udid.
        String md5Value = EncryptUtils.encryptMD5ToString(currentTime + frontValue + WeexConfig.UUID);
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "yyyhsjtj")
                .upForms("key", appid)
                .upForms("secret", appword)
                .upForms("statisticsType", type)//流量类型（1:打开 2退出,3异常）
                .upForms("uuid", uuid)
                .upForms("province", province)//省份，如北京
                .upForms("region", city)//城市，如朝阳
                .upForms("terminalType", "2")
                .upForms("netWork", nettype)
                .upForms("channel", "3")
                .upForms("isPreview", isPre)
                .upForms("pageNumber", page)
                .upForms("starttime", openTime)
                .upForms("endtime", closeTime)
                .upForms("networkoperators", carrier)
                .upForms("errorType", errorCode)
                .upForms("errorTime", errorTime)
                .upForms("errorReason", errorMessage)
                .upForms("udid", WeexConfig.UUID)
                .upForms("uniquecode", currentTime)
                .upForms("tokenuuid", md5Value)
                .execute(new RequestCallBack<String>() {
                    // Both outcomes are dropped, so callers of the count methods get no signal
                    // either way.
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });
    }


    /**
     * 统计的API
     */
    @Override
    public void countErrorInfo(String appId, String appword, String uuid, String isPreview, int errorCode, long syncTime, String errorDesc) {
        //type=3为错误统计
        reqeustCountNew(appId, appword, 3, uuid, "", "", "", "", isPreview, 0, 0, 0, errorCode, syncTime, errorDesc);
    }

    /**
     * Open event: location, network and carrier are filled, startTime becomes starttime, and page,
     * endtime and all error fields are zero or empty.
     */
    @Override
    public void countUseInfo(String appid, String appword, String uuid, String province, String city, String networkTypes, String carriers, String isPreview, long startTime) {
        //type=1为启动统计
        reqeustCountNew(appid, appword, 1, uuid, province, city, networkTypes, carriers, isPreview, 0, startTime, 0, 0, 0, "");
    }

    /**
     * Exit event: carries the page number and both timestamps, with location, network and error
     * fields left blank or zero.
     */
    @Override
    public void countExitInfo(String appid, String appword, String uuid, String isPreview, int page, long startTime, long stopTime) {
        //type=2为退出统计
        reqeustCountNew(appid, appword, 2, uuid, "", "", "", "", isPreview, page, startTime, stopTime, 0, 0, "");
    }

    /**
     * Sends a "clicked" event built from optJson keys: username goes in as infoName and userId as
     * articleId, with a duration of 0 and the given udid. appId and appword only act as gates and
     * are not forwarded.
     */
    @Override
    public void analyticsUseInfo(JSONObject optJson, String appId, String appword, String udid) {
        // An empty or null JSON object, or a missing appId or appword, stops the method before any
        // key is read.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appword) || optJson == null || optJson.length() == 0)
            return;
        String webId = optJson.optString("webid");
        String channelId = optJson.optString("channelId");
        String columnId = optJson.optString("columnId");
        String type = optJson.optString("categoryId");
        String infoId = optJson.optString("itemId");
        String infoName = optJson.optString("username");
        String articleId = optJson.optString("userId");
        if (analyticsService == null) return;
        analyticsService
                .reqeustAnalytics(0L, webId, channelId, columnId, type, "clicked", infoId, "", udid,
                        infoName, articleId, "JMOPEN");
    }

    @Override
    public void analyticsExitInfo(JSONObject optJson, String appId, String appword, long startTime, long endTime) {
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appword) || optJson == null || optJson.length() == 0)
            return;
        // Duration is the plain difference in the caller's units, for example 5000 minus 2000
        // gives 3000; reversed times give a negative value.
        long totaltimes = endTime - startTime;
        String webId = optJson.optString("webid");
        String channelId = optJson.optString("channelId");
        String columnId = optJson.optString("columnId");
        String type = optJson.optString("categoryId");
        String infoId = optJson.optString("itemId");
        String infoName = optJson.optString("username");
        String articleId = optJson.optString("userId");
        if (analyticsService == null) return;
        // Same mapping as the click event, but marked "leaved", with the computed duration and an
        // empty udid.
        analyticsService
                .reqeustAnalytics(totaltimes, webId, channelId, columnId, type, "leaved", infoId, "", "",
                        infoName, articleId, "JMOPEN");
    }

    @Override
    public void init(Context context) {
        // inject the @Autowired services
        ARouterHelper.getInstance();
        // Fills analyticsService; calling the analytics methods before this means their events are
        // skipped.
        ARouterHelper.inject(this);
    }
}
