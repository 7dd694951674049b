package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

/**
 * An organisation the user belongs to.
 */
public class OrganizationVo implements Serializable {

    public long id;
    public String name;
    public String logo;

    public OrganizationVo(long id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }
}
