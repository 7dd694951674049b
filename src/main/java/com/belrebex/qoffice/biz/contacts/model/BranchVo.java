/*
 * Holds one department as read from the contacts service and saved with the organisation's
 * structure.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

/**
 * A department of an organisation; parentId 0 for one at the top.
 */
public class BranchVo implements Serializable {

    /**
     * The key that parentId of a child department points to.
     */
    public long departmentId;
    public long orgId;
    public long parentId;
    public String name;

    public BranchVo(long departmentId, long orgId, long parentId, String name) {
        this.departmentId = departmentId;
        this.orgId = orgId;
        this.parentId = parentId;
        this.name = name;
    }
}
