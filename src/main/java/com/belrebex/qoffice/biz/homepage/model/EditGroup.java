/*
 * Plain holder for a component's show count and its shown and hidden app lists, set and read
 * through its accessors.
 */
package com.belrebex.qoffice.biz.homepage.model;

import com.belrebex.qoffice.biz.function.model.FunctionDetail;

import java.util.List;

/**
 * The user's arrangement of a portal component's apps: those shown (the first showAppNum) and those
 * hidden.
 */
public class EditGroup {

    /**
     * Nothing here keeps showAppNum equal to the size of showApps, so whoever sets one must keep
     * the other in step.
     */
    private int showAppNum;
    private List<FunctionDetail> showApps;
    private List<FunctionDetail> hideApps;

    public int getShowAppNum() {
        return showAppNum;
    }

    public void setShowAppNum(int showAppNum) {
        this.showAppNum = showAppNum;
    }

    public List<FunctionDetail> getShowApps() {
        return showApps;
    }

    public void setShowApps(List<FunctionDetail> showApps) {
        this.showApps = showApps;
    }

    public List<FunctionDetail> getHideApps() {
        return hideApps;
    }

    public void setHideApps(List<FunctionDetail> hideApps) {
        this.hideApps = hideApps;
    }
}
