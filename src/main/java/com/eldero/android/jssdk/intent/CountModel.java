/*
 * Sends usage statistics as form posts. Each of the three public entry points (use, exit and
 * error) fills its own subset of fields with a statisticsType of 1, 2 or 3, passes zero or empty
 * values for the rest, and calls reqeustCountNew. That method builds a tokenuuid from d_2.a(), a
 * fixed infix and JssdkConfig.UUID, hashes it with MD5 and posts every field through
 * HttpUtils.jpaasPost. The response and any failure are ignored. The static oldTime used by
 * countUseInfo's throttle is shared by every instance.
 */
package com.eldero.android.jssdk.intent;

import androidx.activity.d_2;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

public class CountModel {
    private static long oldTime = 0;
    private void reqeustCountNew(String appkey, String sercet, int iscount, String accountId, String province,
                                        String city, String netWork, String netOperator, String isPreview, int pageNumber, long starttime, long endtime,
                                        int errorType, long errorTime, String errorReason){
        // Nothing is sent unless both key and secret are non-empty; the public methods pass appid
        // and clientId into these two slots.
        if(StringUtils.isEmpty(appkey) || StringUtils.isEmpty(sercet)){
            return;
        }
        long uniquecode = d_2.a();
        String uuid = JssdkConfig.UUID;
        // tokenuuid is the MD5 string of uniquecode, the fixed text and the UUID joined in that
        // order, and uniquecode itself is also posted.
        String tokenuuid = uniquecode+"318qwe"+uuid;
        tokenuuid =  EncryptUtils.encryptMD5ToString(tokenuuid);
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "yyyhsjtj")
                .upForms("key",appkey)
                .upForms("secret",sercet)
                .upForms("statisticsType",iscount)
                .upForms("uuid",accountId)
                .upForms("province",province)
                .upForms("region",city)
                .upForms("terminalType","2")
                .upForms("netWork",netWork)
                .upForms("channel","3")
                .upForms("isPreview",isPreview)
                .upForms("pageNumber",pageNumber)
                .upForms("starttime",starttime)
                .upForms("endtime",endtime)
                .upForms("networkoperators",netOperator)
                .upForms("errorType",errorType)
                .upForms("errorTime",errorTime)
                .upForms("errorReason",errorReason)
                .upForms("udid",uuid)
                .upForms("uniquecode",uniquecode)
                .upForms("tokenuuid",tokenuuid)
                .execute(new RequestCallBack<String>() {
                    // Both callbacks are empty, so a result is neither checked nor retried.
                    @Override
                    public void onSuccess(String s) {

                    }
                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }

    public void countErrorInfo(String appid, String clientId, String accountId, String isPreview,int errorType,long errorTime,String errorReason){
        reqeustCountNew(appid, clientId, 3,accountId,"","","","",isPreview,0,0,0,errorType,errorTime,errorReason );
    }
    public void countExitInfo(String appid, String clientId, String accountId,  String isPreview, int pagesize, long starttime, long endtime){
        reqeustCountNew(appid, clientId, 2,accountId,"","","","",isPreview,pagesize,starttime,endtime,0,0,"");
    }
    public void countUseInfo(String appid, String clientId, String accountId, String netWork, String province, String city, String networkOperator, String isPreview, long starttime){
        long newtime = System.currentTimeMillis();
        if((newtime - oldTime) > 100){ //距上次调用不足100毫秒时不上报
            // Every caller passes province, city, network in the three places named netWork,
            // province, city, so they reach reqeustCountNew's province, city, netWork in order.
            reqeustCountNew(appid, clientId, 1,accountId,netWork,province,city,networkOperator,isPreview,0,starttime,0,0,0,"");
        }
        // oldTime is updated on every call, whether reported or not, so calls arriving less than
        // 100 ms apart keep being skipped until a gap of more than 100 ms occurs. The first call
        // always passes because oldTime starts at 0.
        oldTime = newtime;
    }
}
