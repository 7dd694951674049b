/*
 * Holds splash settings in five mutable fields, four strings and a list of PicsBean, each read and
 * written through a plain getter and setter with no checks, so any field stays null until it is
 * set.
 */
package com.eldero.android.splash.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Tells the code shrinker to keep this class and its members unrenamed, so code that reaches the
 * fields by name still finds them.
 */
@Keep
public class SplashEntity {

    private String flag;
    private String overall;
    private String logintype;
    private String opengjr;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getOpengjr() {
        return opengjr;
    }

    public String getOverall() {
        return overall;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setOpengjr(String opengjr) {
        this.opengjr = opengjr;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
