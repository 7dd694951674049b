/*
 * An ARouter-registered praise service that sends form posts built by post: one adds a praise, the
 * other fetches counts. Each adapts the JSON string reply for the caller's callback. Network
 * failures pass through with their own code, while unusable replies are reported with code -1.
 * init does nothing.
 */
package com.eldero.android.praise;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.PariseNumBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.JPaaSRequest;
import com.eldero.android.service.PariseService;

import java.util.Date;

/**
 * 描述 : 点赞服务（路由 "/praise/PariseModel"）：点赞，查询评论数/点赞数/浏览量
 * 参数依次为站点 id、信息（或评论）id、资源 id、类型（1 图集、3 评论……）
 */
@Route(path = "/praise/PariseModel")
public class PariseModel implements PariseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void requestParise(String siteId, String infoId, String resourceId, int type, RequestCallBack<String> callBack) {
        post(PariseConfig.ADD_PARISE_ID, siteId, infoId, resourceId, type).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject result = JSON.parseObject(s);
                // A null parse result is reported as the generic request error. Success is
                // accepted in either form, a "result" string of "true" or a boolean "success"
                // flag; anything else fails with the server's "message".
                if (result == null) {
                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                } else if ("true".equals(result.getString("result")) || result.getBooleanValue("success")) {
                    // 成功时交回最新的点赞数
                    callBack.onSuccess(result.getString("votenum"));
                } else {
                    callBack.onFail(-1, result.getString("message"));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callBack.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void requestNums(String siteId, String infoId, String resourceId, int type, RequestCallBack<PariseNumBean> callBack) {
        post(PariseConfig.PARISE_NUMS_ID, siteId, infoId, resourceId, type).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject result = JSON.parseObject(s);
                // Only the "data" object is mapped to PariseNumBean. A reply without it fails with
                // the server's message, or with the generic error when the reply did not parse at
                // all.
                JSONObject data = result == null ? null : result.getJSONObject("data");
                if (data == null) {
                    callBack.onFail(-1, result == null ? BaseConfig.MSG_REQUEST_ERROR : result.getString("message"));
                    return;
                }
                callBack.onSuccess(data.toJavaObject(PariseNumBean.class));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callBack.onFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * uniquecode 与 tokenuuid 用同一个时间戳
     */
    private JPaaSRequest post(String interfaceId, String siteId, String infoId, String resourceId, int type) {
        Date date = new Date();
        // The device uuid is sent as its own field and is also mixed into tokenuuid.
        String uuid = PhoneUtils.getUUID();
        // tokenuuid is the MD5 string of the millisecond timestamp, a fixed text and the uuid,
        // joined in that order. All values, including type, go as string form fields.
        return HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, interfaceId)
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .upForms("siteid", siteId)
                .upForms("infoid", infoId)
                .upForms("resourceid", resourceId)
                .upForms("type", type + "");
    }
}
