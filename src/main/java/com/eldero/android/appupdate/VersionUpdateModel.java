/*
 * Implements the update service behind the route path "/appupdate/VersionUpdateModel". Each
 * request posts to a portal endpoint through HttpUtils, parses the reply text with fastjson and
 * hands the JSONObject to the caller's callback. VersionUpdateFragment consumes both replies: it
 * reads hasnew and updatemsg from the version check and a data object from the flag request. With
 * a null callback both methods still send the request but drop the result.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.UpdateModelService;

@Route(path = "/appupdate/VersionUpdateModel")
public class VersionUpdateModel implements UpdateModelService {
    @Override
    public void init(Context context) {

    }

    /**
     * 请求版本信息
     */
    @Override
    public void requestVersionUpdate(final RequestCallBack<JSONObject> callBack) {
        String uuid = PhoneUtils.getUUID();
        long uniquecode = d_2.a();
        // The token is the MD5 string of uniquecode, a fixed string and the device uuid
        // concatenated in that order; uniquecode and uuid are also sent as separate form fields.
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + uuid);
        // The cached bundle version defaults to "1.0.0" when nothing is stored, the same default
        // VersionUpdateFragment reads.
        String weeksVersion = SPUtils.init().getString("weeksVersion", "1.0.0");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "versionupdate")
                .upForms("uuid", uuid)
                .upForms("uniquecode", uniquecode)
                .upForms("tokenuuid", tokenuuid)
                .upForms("weeksVersion", weeksVersion)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (callBack != null) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            callBack.onSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

    @Override
    public void requestVersionFlag(final RequestCallBack<JSONObject> callBack) {
        // Sends no form fields; VersionUpdateFragment reads weexOffline, flag, zipUrl and
        // weeksVersion from the data object of this reply.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "getSameVersionFlag")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (callBack != null) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            callBack.onSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

}
