/*
 * ARouter provider interface for clearing the cache, measuring it and sending the credits exchange
 * request; results come back only through the callbacks passed in.
 */
package com.eldero.android.setting;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

public interface SettingService extends IProvider{
    public void clearCache(SettingContract.Callback callback);
    public void computeCacheSize(SettingContract.Callback callback);
    public void creditsexchange(String account, String mobile, String name, RequestCallBack<String> back);
}
