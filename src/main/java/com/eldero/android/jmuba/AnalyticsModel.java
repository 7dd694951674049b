/*
 * Sends app analytics to a remote JPAAS gateway and looks up a WebSocket IP, exposed through
 * AnalyticsService and registered with ARouter. The detailed reqeustAnalytics overloads funnel
 * into the JSONObject variant. That variant stamps shared metadata onto the object, posts it, and
 * also stores the same payload locally through collectStepData. reqeustNormalAnalytics is a
 * separate form post to a different interface ID, and requestWsIp validates a JSON reply before
 * handing back its data field.
 */
package com.eldero.android.jmuba;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.a_2;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.SensorsData;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jmuba.utils.SexAgeUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.utils.MyDevDbUtils;

import java.util.Date;

/**
 * Callers obtain this implementation through ARouter by this path rather than constructing it
 * directly.
 */
@Route(path = "/jmuba/AnalyticsModel")
public class AnalyticsModel implements AnalyticsService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initSensorsDataAPI(Application application) {
        SensorsDataAPI.init(application);
    }

    /**
     * 收集神策数据
     *
     * @param data
     */
    private void collectStepData(String data) {
        // Stores the payload in the local database under type "collectStepData".
        SensorsData sensorsData = new SensorsData();
        sensorsData.setData(data);
        sensorsData.setType("collectStepData");
        MyDevDbUtils.getInstance().sensors().insert(sensorsData);
    }

    /**
     * 上传APP访问数据
     */
    @Override
    public void reqeustNormalAnalytics(String userchannel,String userid, String userpicurl, String province, String city,String BuryPointType,String code) {
        // The sex and age fields are derived from code by SexAgeUtils, createtime is the current
        // time, and isvisit is always "1". Both callback methods are empty, so success and failure
        // are ignored.
        HttpUtils.jpaasPost(BaseConfig.ZWH_JPAAS_URL, BaseConfig.JMUBA_APP_ID, JmubaConfig.NORMAL_STATS_INTERFACE_ID, BaseConfig.DECRYPT_SECRET, false)
                .upForms("channelid", BaseConfig.JMUBA_CHANNEL_ID)
                .upForms("name", userchannel)
                .upForms("userid", userid)
                .upForms("ecode",userpicurl)
                .upForms("province", province)
                .upForms("city", city)
                .upForms("burypointtype", BuryPointType)
                .upForms("createtime", TimeUtils.formatDate4(new Date().getTime()))
                .upForms("sex", SexAgeUtils.getSex(code))
                .upForms("age", SexAgeUtils.getAge(code))
                .upForms("platformName", BaseConfig.JMUBA_PLATFORM_ID)
                .upForms("isvisit", "1")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void reqeustAnalytics(long time, String pageid, String channelid, String channelname, String infoid, String title, String userid, String userpicurl, String regionNameList,String code, String eventname,String channelSource) {
        // Delegates with BaseConfig.CUSTOM_STATS_E_ID as the event id.
        reqeustAnalytics(BaseConfig.CUSTOM_STATS_E_ID, time, pageid, channelid, channelname, infoid, title, userid, userpicurl, regionNameList,code,eventname,channelSource);
    }

    /**
     * 统计行为-页面访问、页面留存
     */
    @Override
    public void reqeustAnalytics(String eid, long time, String pageid, String channelid, String channelname, String infoid, String title, String userid, String userpicurl, String regionNameList,String code,String eventname,String channelSource) {
        // Values are mapped by position, not by parameter name: for example, userid is stored as
        // itemId, userpicurl as commentId, and code as username.
        JSONObject jsonObject = new JSONObject();


        // One UUID is fetched per call so that userId and the userid fallback share the same
        // value.
        String uuid = PhoneUtils.getUUID();
        jsonObject.put("actionTime", TimeUtils.formatDate4(new Date().getTime()));//操作时间
        // The same duration is written as both readTime and triggerTime.
        jsonObject.put("readTime",time);//阅读时长
        jsonObject.put("triggerTime",time);//点击时长
        jsonObject.put("webid",pageid);//网站id
        jsonObject.put("channelid", BaseConfig.JMUBA_CHANNEL_ID);//渠道号
        jsonObject.put("channelId",channelid);//栏目id
        jsonObject.put("columnId",channelname);//栏目
        jsonObject.put("categoryId",infoid);//分类
        jsonObject.put("action",title);//操作内容
        jsonObject.put("itemId",userid);//资源id
        jsonObject.put("commentId",userpicurl);//评论内容Id
        jsonObject.put("algorithmCombine","");//算法渠道
        jsonObject.put("trench","2");//系统类型
        jsonObject.put("region",regionNameList);//地区
        jsonObject.put("ip","");//ip
        jsonObject.put("username",code);//用户名
        // If eventname is empty, userid falls back to the device UUID; otherwise eventname is
        // used, so userid and userId can differ.
        jsonObject.put("userid", StringUtils.isEmpty(eventname) ? uuid : eventname);//用户id
        jsonObject.put("userId", uuid);//用户id
        jsonObject.put("appName",channelSource);//应用名称

        // The callback is empty, so the outcome of this request is discarded.
        reqeustAnalytics(eid, jsonObject, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void reqeustAnalytics(String eid, JSONObject data, RequestCallBack<String> callBack) {
        // These puts mutate the caller's object and overwrite any existing keys of the same names.
        // time and id each read the clock separately, so they may differ slightly.
        data.put("eid", eid);
        data.put("time", TimeUtils.formatDate4(new Date().getTime()));
        data.put("version", BaseConfig.VERSION_NAME);
        data.put("platformName", BaseConfig.JMUBA_PLATFORM_ID);
        data.put("id", String.valueOf(new Date().getTime()));
        //系统类型
        data.put("system_type", "Android");
        data.put("sessionid", SensorsDataPrivate.getSessionId());
        HttpUtils.jpaasPost(BaseConfig.ZWH_JPAAS_URL, BaseConfig.JMUBA_APP_ID,JmubaConfig.CUSTOM_STATS_INTERFACE_ID,BaseConfig.DECRYPT_SECRET,false)
                .upForms("str",a_2.w(data))
                .execute(callBack);
        // The local copy is written whatever the request's outcome, since it does not depend on
        // the callback.
        collectStepData(a_2.w(data));

    }

    @Override
    public void requestWsIp(RequestCallBack<String> callBack) {
        HttpUtils.get(BaseConfig.JMUBA_URL+"interface/diagram/getIp").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // A null parse result is treated as a request error.
                JSONObject jsonObject = a_2.l(response);
                if (jsonObject == null) {
                    if (callBack != null) {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                    }
                    return;
                }
                String message = jsonObject.getString("message");
                // A missing or false success flag fails with code -1 and the server's message. For
                // example, {"success":false,"message":"x"} yields onFail(-1, "x").
                if (jsonObject.get("success") == null || !jsonObject.getBooleanValue("success")) {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                    return;
                }
                String data = jsonObject.getString("data");
                // Even when success is true, an empty data field is reported as a failure.
                if (StringUtils.isEmpty(data)) {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Transport failures pass the original error code through unchanged, and every
                // path tolerates a null callBack.
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }
        });
    }


}
