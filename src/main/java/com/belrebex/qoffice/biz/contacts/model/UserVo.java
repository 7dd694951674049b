package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

/**
 * A user as a contact of the organisation orgId.
 */
public class UserVo implements Serializable {

    public long uid;
    public long orgId;
    public String name;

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
}
