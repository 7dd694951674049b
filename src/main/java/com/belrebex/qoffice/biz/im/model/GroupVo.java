/*
 * Group record cached in GroupManager by cid; changeGroupType updates type and orgId in place once
 * the server accepts.
 */
package com.belrebex.qoffice.biz.im.model;

/**
 * A group conversation: its type is 0 (normal) or 5 (internal to the organisation orgId).
 */
public class GroupVo {

    public long cid;
    public String name;
    public int type;
    public long orgId;

    public GroupVo(long cid, String name, int type, long orgId) {
        this.cid = cid;
        this.name = name;
        this.type = type;
        this.orgId = orgId;
    }
}
