/*
 * Turns SiteData from the ARouter-injected SiteSelectService into what the site screen shows, and
 * persists the user's pick. requestAllSite keeps only type 0 categories and finds the saved
 * category. getSiteList marks the saved site in one category's list, and setSite writes the choice
 * to preferences and to BaseConfig.
 */
package com.eldero.android.appsite;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.appsite.bean.Site;
import com.eldero.android.appsite.bean.SiteData;
import com.eldero.android.appsite.bean.SiteSort;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectPresenter extends BasePresenter<SiteSelectContract.View, ActivityEvent> implements SiteSelectContract.Presenter {

    @Autowired(name = "/appsite/SiteSelectModel")
    public SiteSelectService siteSelectService;

    @Override
    public void getSiteList(SiteSort siteSort) {
        List<Site> siteList = siteSort.getSiteList();
        if (siteList == null) {
            siteList = new ArrayList<>();
        }
        // Only sets selected to true and never clears it. A null list becomes empty so the view
        // still gets a list.
        for (Site site : siteList) {
            String siteId = SPUtils.init().getString(SiteSelectConfig.SITEID, "");
            if (!StringUtils.isEmpty(siteId) && siteId.equals(site.getIid())) {
                site.setSelected(true);
            }
        }
        if (getView() != null) {
            getView().showSiteList(siteList);
        }
    }

    @Override
    public void requestAllSite() {
        // Without an injected service nothing is called back, and the screen stays in its loading
        // state.
        if (siteSelectService == null) {
            return;
        }
        siteSelectService.requestAllSite(new RequestCallBack<SiteData>() {

            @Override
            public void onSuccess(SiteData data) {
                if (data != null && data.getSiteSortList() != null) {
                    List<SiteSort> siteSortList = new ArrayList<>();
                    SiteSort mSiteSort = null;
                    for (SiteSort siteSort : data.getSiteSortList()) {
                        // Only type 0 categories are shown, but the saved category is searched
                        // among all of them, so mSiteSort may not be in the list passed on.
                        if (siteSort.getType() == 0) {
                            siteSortList.add(siteSort);
                        }
                        String siteSortId = SPUtils.init().getString(SiteSelectConfig.SITESORTID, "");
                        if (!StringUtils.isEmpty(siteSortId) && siteSortId.equals(siteSort.getIid())) {
                            mSiteSort = siteSort;
                        }
                    }
                    // Ensures showSiteSortList always receives at least one category, which the
                    // activity's get(0) relies on.
                    if (siteSortList.size() == 0) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }
                    if (getView() != null) {
                        getView().showSiteSortList(siteSortList, mSiteSort);
                    }
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // Failure shows the empty view, the same as missing data, not the error view.
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    @Override
    public void setSite(String siteSortId, String siteId, String siteName) {
        // The category id is only persisted. The site id and name also go to BaseConfig fields, so
        // the rest of the running process sees them without reading preferences.
        SPUtils.init().put(SiteSelectConfig.SITESORTID, siteSortId);
        SPUtils.init().put(SiteSelectConfig.SITEID, siteId);
        SPUtils.init().put(SiteSelectConfig.SITENAME, siteName);
        BaseConfig.SITEID = siteId;
        BaseConfig.SITENAME = siteName;
    }
}
