package com.belrebex.qoffice.biz.function.model;

import java.util.List;

/**
 * A group of the user's app-centre functions (mini-apps), by app id.
 */
public class FunctionGroup {

    private String name;
    private List<Long> appIds;
}
