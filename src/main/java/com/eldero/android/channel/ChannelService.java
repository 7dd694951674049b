/*
 * Route-provided service that loads the home channel data and the notice settings, each reported
 * through a RequestCallBack.
 */
package com.eldero.android.channel;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.bean.FirstEntity;

public interface ChannelService extends IProvider {
    public void requestFirst(RequestCallBack<FirstEntity> callBack);
    public void requestNoticeParameter(RequestCallBack<JSONObject> callBack);
}
