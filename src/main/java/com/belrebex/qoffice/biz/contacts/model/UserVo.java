/*
 * Filled by ContactClientWrapper.toUsers from the service's MemberInfo; screens compare users by
 * uid, not by object.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

/**
 * A user as a contact of the organisation orgId.
 */
public class UserVo implements Serializable {

    public long uid;
    public long orgId;
    public String name;
    public long deptId;
    public String mobile;
    /** The account is activated; admin: the user administers the organisation. */
    public boolean active = true;
    public boolean admin;

    public UserVo() {
    }

    public UserVo(long uid, long orgId, String name) {
        this.uid = uid;
        this.orgId = orgId;
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
