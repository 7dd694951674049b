package com.eldero.android.weex.jhmp;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * Exposed as an ARouter provider, so callers obtain it by the route "/weex/JhmpCountModel".
 */
public interface JhmpCountService extends IProvider {
    /**
     * 添加轻应用到我的应用
     *
     * @param appid    应用id
     * @param uuid     用户id
     * @param phone    手机号
     * @param callBack 结果回调
     */
    void lightorder(String appid, String uuid, String phone, RequestCallBack<String> callBack);

    /**
     * 错误统计
     *
     * @param appId     应用id
     * @param appword   应用密钥
     * @param uuid      设备id
     * @param isPreview 是否预览版
     * @param errorCode 错误码
     * @param syncTime  发生时间
     * @param errorDesc 错误描述
     */
    void countErrorInfo(String appId, String appword, String uuid, String isPreview, int errorCode,
                        long syncTime, String errorDesc);

    /**
     * Launch statistic; openTime is the launch timestamp.
     */
    void countUseInfo(String appid, String appword, String uuid, String province, String city,
                      String nettype, String carrier, String isPre, long openTime);

    /**
     * Exit statistic; page and the open and close times describe the session being closed.
     */
    void countExitInfo(String appid, String appword, String uuid, String isPre, int page,
                       long openTime, long closeTime);

    /**
     * Click event built from the fields of optJson; does nothing when it is null or empty.
     */
    void analyticsUseInfo(JSONObject optJson, String appId, String appword, String udid);

    /**
     * Leave event; the duration sent is etime minus stime.
     */
    void analyticsExitInfo(JSONObject optJson, String appId, String appword, long stime, long etime);
}
