/*
 * Holds a portal page's id and name, as fetched and stored by PortalServiceApiWrapper.
 */
package com.belrebex.qoffice.biz.homepage.model;

/**
 * A portal page of the organisation.
 */
public class AppPortalVo {

    private long id;
    private String name;

    public AppPortalVo(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
