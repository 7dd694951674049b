/*
 * Pairs a list of site sorts with a siteflag string; both are stored and returned by reference
 * with no checks, so either may be null.
 */
package com.eldero.android.appsite.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SiteData {
    private List<SiteSort> siteSortList;
    private String siteflag;

    public List<SiteSort> getSiteSortList() {
        return this.siteSortList;
    }

    public String getSiteflag() {
        return this.siteflag;
    }

    public void setSiteSortList(List<SiteSort> siteSortList) {
        this.siteSortList = siteSortList;
    }

    public void setSiteflag(String siteflag) {
        this.siteflag = siteflag;
    }
}
