/*
 * An immutable invitee record: uid and name fulfil MemberAble, so it can appear in member lists
 * such as MeetSignStatusFragment, and status holds the int code described on the class.
 * Serializable lets it travel inside Intents and Bundles.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

import java.io.Serializable;

/**
 * An invitee of a meeting and how far they answered: 0 unread, 1 read, 2 accepted, 3 refused.
 */
public class MeetInviteMemberVo implements MemberAble, Serializable {

    private final String uid;
    private final String name;
    private final int status;

    public MeetInviteMemberVo(String uid, String name, int status) {
        this.uid = uid;
        this.name = name;
        this.status = status;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
