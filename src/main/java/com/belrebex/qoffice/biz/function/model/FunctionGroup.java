/*
 * Pairs a group name with its apps; FunctionManager builds one group per app-centre group, plus
 * the own-apps group.
 */
package com.belrebex.qoffice.biz.function.model;

import java.util.List;

/**
 * A group of the user's app-centre functions (mini-apps and web apps).
 */
public class FunctionGroup {

    private String name;
    private List<FunctionDetail> apps;

    /**
     * The list is kept as given, so later changes to it show through getApps.
     */
    public FunctionGroup(String name, List<FunctionDetail> apps) {
        this.name = name;
        this.apps = apps;
    }

    public String getName() {
        return name;
    }

    public List<FunctionDetail> getApps() {
        return apps;
    }
}
