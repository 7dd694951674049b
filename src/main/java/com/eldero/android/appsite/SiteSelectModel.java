/*
 * Fetches the full site tree over HTTP using the site flag saved from the previous successful
 * fetch. On success it saves the new flag and stores the raw data JSON locally under that flag.
 * Any failure, from a null body to success false or an empty siteflag, goes to queryAllSite, which
 * answers from the local copy saved under the old flag. The caller therefore gets onSuccess for
 * both fresh and cached data, and onFail only when neither exists.
 */
package com.eldero.android.appsite;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.appsite.bean.SiteData;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;
import com.eldero.android.http.request.RequestBean;

@Route(path = "/appsite/SiteSelectModel")
public class SiteSelectModel implements SiteSelectService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestAllSite(RequestCallBack<SiteData> callBack) {
        // The key is spelled siteFalg here and at the write below. Both must match, or the
        // fallback looks up the wrong entry.
        String flag = SPUtils.init().getString("siteFalg");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, SiteSelectConfig.FIND_ALL_SITE_ID)
                .upForms("flag", flag)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject == null) {
                            // An unparseable body falls back with the generic request error
                            // message, since the response has no message of its own.
                            queryAllSite(flag, BaseConfig.MSG_REQUEST_ERROR, callBack);
                            return;
                        }
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBooleanValue("success");
                        if (!success) {
                            queryAllSite(flag, message, callBack);
                            return;
                        }
                        String dataStr = jsonObject.getString("data");
                        if (dataStr == null) {
                            queryAllSite(flag, message, callBack);
                            return;
                        }
                        SiteData siteData = JSON.parseObject(dataStr, SiteData.class);
                        // The response is accepted only if data parses and carries a non-empty
                        // siteflag, which is the key for both the preference and the local copy.
                        if (siteData != null && !StringUtils.isEmpty(siteData.getSiteflag())) {
                            SPUtils.init().put("siteFalg", siteData.getSiteflag());
                            // The insert is subscribed without handlers and is not awaited, so
                            // onSuccess runs before the copy is written.
                            HttpUtils.insertBean(siteData.getSiteflag(), dataStr).subscribeOn(zb.a_2.b).subscribe();
                            if (callBack != null) {
                                callBack.onSuccess(siteData);
                            }
                        } else {
                            queryAllSite(flag, message, callBack);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        queryAllSite(flag, message, callBack);
                    }
                });
    }

    /**
     * 查询数据库的所有站点信息
     */
    private void queryAllSite(String siteFlag, String message, RequestCallBack<SiteData> callBack) {
        // Looks up by the flag read before the request. Stored data that parses to null still
        // reaches onSuccess, which the presenter treats as empty. No stored data, or a lookup
        // error, ends in onFail(-1) with the network-side message.
        HttpUtils.queryBean(siteFlag)
                .subscribeOn(zb.a_2.b)
                .observeOn(sb.a_2.a())
                .subscribe(new BaseObserver<RequestBean>() {
                    @Override
                    public void onSuccess(RequestBean result) {
                        if (result != null && !StringUtils.isEmpty(result.getData())) {
                            SiteData siteData = JSON.parseObject(result.getData(), SiteData.class);
                            if (callBack != null) {
                                callBack.onSuccess(siteData);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                    }
                });
    }
}
