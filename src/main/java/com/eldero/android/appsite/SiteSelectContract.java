/*
 * Pairs the site-selection screen with its presenter. The presenter loads all sites, filters the
 * categories and marks the saved site, then drives the View through showSiteSortList, showSiteList
 * or the empty view. setSite persists the user's choice.
 */
package com.eldero.android.appsite;

import com.eldero.android.appsite.bean.Site;
import com.eldero.android.appsite.bean.SiteSort;
import com.eldero.android.base.IView;

import java.util.List;

public class SiteSelectContract {

    public interface View extends IView {
        /**
         * 加载站点分类列表
         */
        void showSiteSortList(List<SiteSort> siteSortList, SiteSort mSiteSort);

        /**
         * 加载站点列表
         */
        void showSiteList(List<Site> siteList);
    }

    public interface Presenter {
        /**
         * 根据不同站点分类加载站点列表
         */
        void getSiteList(SiteSort siteSort);

        /**
         * 加载所有站点信息
         */
        void requestAllSite();

        /**
         * 设置站点
         */
        void setSite(String siteSortId, String iid, String name);
    }
}
