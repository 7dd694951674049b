/*
 * Holds the type and portal id of a home-page menu, copied from the service's AppMenu by
 * PortalServiceManager.
 */
package com.belrebex.qoffice.biz.homepage.model;

/**
 * How a menu of the home tabs is shown. Type 2 is a portal page (portalId names it).
 */
public class ConfigVo {

    private int menuType;
    private long portalId;

    public ConfigVo(int menuType, long portalId) {
        this.menuType = menuType;
        this.portalId = portalId;
    }

    public int getMenuType() {
        return menuType;
    }

    /**
     * Names a page only for type 2; for any other type it holds whatever the service sent.
     */
    public long getPortalId() {
        return portalId;
    }
}
