/*
 * Built from BaasOrgInfo and kept as JSON in the preferences by OrgHelper; setOrgIds can create
 * one with an empty name and logo.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

/**
 * An organisation the user belongs to.
 */
public class OrganizationVo implements Serializable {

    public long id;
    public String name;
    public String logo;
    /** industryType 1: an industry without departments; enterpriseType 1: a team, 2: an organisation. */
    public int industryType;
    public int enterpriseType;
    /** The organisation's departments may be changed. */
    public boolean modifyInfo;

    public OrganizationVo(long id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }
}
