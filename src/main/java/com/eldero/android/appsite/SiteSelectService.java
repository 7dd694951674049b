package com.eldero.android.appsite;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.appsite.bean.SiteData;
import com.eldero.android.callback.RequestCallBack;

/**
 * 站点选择模块接口
 */
public interface SiteSelectService extends IProvider {
    /**
     * 请求全量的站点信息
     */
    void requestAllSite(RequestCallBack<SiteData> callBack);
}
