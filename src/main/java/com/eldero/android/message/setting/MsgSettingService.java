/*
 * Routed provider contract for fetching an account's subscription list and submitting one app's
 * state, with results delivered through RequestCallBack.
 */
package com.eldero.android.message.setting;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

/**
 * 消息推送相关
 */
public interface MsgSettingService extends IProvider {

    void requestMsgSettingStatus(String account, RequestCallBack<List<MsgSetting>> callBack);

    /**
     * state is sent as given; callers pass "0" or "1".
     */
    void requestSubmitStatus(String account, String name, String cardNum, String mobile, String appcode, String state, RequestCallBack<String> callBack);

}
