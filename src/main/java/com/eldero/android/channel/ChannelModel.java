/*
 * Fetches the home channel data and the notice settings over HTTP and reports them through
 * RequestCallBack. requestFirst posts the stored flag. A response with a flag is saved as the new
 * flag, cached under it and delivered. A failed or flagless response falls back to queryFirst,
 * which reads the copy cached for the old flag. The stored flag is therefore both the request
 * parameter and the cache key.
 */
package com.eldero.android.channel;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.bean.FirstEntity;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;
import com.eldero.android.http.request.RequestBean;

@Route(path = "/channel/ChannelModel")
public class ChannelModel implements ChannelService {

    @Override
    public void init(Context context) {

    }

   /**
    * Fallback to the copy cached under flag. message is the error reported when nothing usable is
    * found, so the caller's failure text survives the fallback; empty data and a failed lookup
    * both end in onFail with -1.
    */
   private void queryFirst(final String flag,final String message, final RequestCallBack<FirstEntity> callBack) {
        HttpUtils.queryBean(flag).subscribeOn(zb.a_2.b)
                .observeOn(sb.a_2.a()).subscribe(new BaseObserver<RequestBean>() {
            @Override
            public void onFail(ApiException mException) {
                if(callBack!=null){
                    callBack.onFail(-1,message);
                }
            }
            @Override
            public void onSuccess(RequestBean mBean) {
                if (mBean != null && !StringUtils.isEmpty(mBean.getData())) {
                    FirstEntity firstEntity = com.alibaba.fastjson.a_2.m(FirstEntity.class, mBean.getData());
                    if (callBack != null) {
                        callBack.onSuccess(firstEntity);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                }
            }
        });

   }
    @Override
    public void requestFirst(RequestCallBack<FirstEntity> callBack) {
        // The preference key firstFalg must match the key written after a successful response, or
        // the saved flag and the cache lookup are lost.
        final String flag = SPUtils.init().getString("firstFalg");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,ChannelConfig.CHANNEL_FIRST_ID)
                .upForms("flag",flag)
                .upForms("siteid", ElderoUtils.getSiteId())
                .upForms("siteId", ElderoUtils.getSiteId()).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String mResponse) {
                JSONObject jsonObject = com.alibaba.fastjson.a_2.l(mResponse);
                if(jsonObject ==null){
                    queryFirst(flag,BaseConfig.MSG_REQUEST_ERROR,callBack);
                }else {
                    String message = jsonObject.getString("message");
                    FirstEntity firstEntity = com.alibaba.fastjson.a_2.m(FirstEntity.class, mResponse);
                    // A body without a flag counts as a failure: the server's message is kept and
                    // the cache for the old flag is tried.
                    if (firstEntity == null || StringUtils.isEmpty(firstEntity.getFlag())) {
                        queryFirst(flag,message,callBack);
                    } else {
                        // The new flag is stored before the callback so later requests and
                        // fallbacks use it. The raw response is cached under it without waiting
                        // for the insert to finish.
                        SPUtils.init().put("firstFalg",firstEntity.getFlag());
                        HttpUtils.insertBean(firstEntity.getFlag(), mResponse).subscribeOn(zb.a_2.b).subscribe();
                        if(callBack!=null){
                            callBack.onSuccess(firstEntity);
                        }
                    }
                }
            }
            @Override
            public void onFail(int mCode, String mMessage) {
                if(callBack!=null){
                    queryFirst(flag,mMessage,callBack);
                }
            }
        });
    }
    @Override
    public void requestNoticeParameter(RequestCallBack<JSONObject> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,ChannelConfig.NOTICE_PARAMETER_ID)
                .execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int mCode, String mMessage) {
                if (callBack != null) {
                    callBack.onFail(mCode, mMessage);
                }
            }
            @Override
            public void onSuccess(String mResponse) {
                try {
                    JSONObject jsonObject = com.alibaba.fastjson.a_2.l(mResponse);
                    if(jsonObject ==null){
                        if (callBack != null) {
                            callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }else {
                        String message = jsonObject.getString("message");
                        // success must be present and true; a missing field counts as a failure,
                        // and the response's message is passed on.
                        boolean success = (jsonObject.get("success") != null && jsonObject.getBooleanValue("success"));
                        if (success) {
                            // Only the data object reaches the caller, not the message or the
                            // success flag.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (callBack != null) {
                                callBack.onSuccess(data);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
