/*
 * A Serializable model of one meeting invite. Its id, creator, cancel state and both member lists
 * are fixed at construction. Only the sign-in state changes later, through setSignClosed and
 * setSignMemberList, which MeetSignStatusPresent calls after its server requests succeed. belongMe
 * compares the creator with the logged-in account.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import android.text.TextUtils;

import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A meeting invite: who created it, its invitees and recorders, whether it is cancelled, and its
 * sign-in (the members once loaded, and whether it is closed).
 */
public class MeetInviteVo implements Serializable {

    private final long meetingId;
    private final String creatorUid;
    private final boolean cancel;
    private boolean signClosed;
    /**
     * Both lists are kept as passed and not copied, so getMembers and getRecorders return the
     * caller's own list, null included.
     */
    private final List<MeetInviteMemberVo> members;
    private final List<MeetInviteMemberVo> recorders;
    /**
     * Starts empty rather than null, so callers can iterate before any load. setSignMemberList may
     * later replace it with any list, including null.
     */
    private List<SignMemberVo> signMemberList = new ArrayList<>();

    public MeetInviteVo(long meetingId, String creatorUid, boolean cancel, boolean signClosed,
                        List<MeetInviteMemberVo> members, List<MeetInviteMemberVo> recorders) {
        this.meetingId = meetingId;
        this.creatorUid = creatorUid;
        this.cancel = cancel;
        this.signClosed = signClosed;
        this.members = members;
        this.recorders = recorders;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    /**
     * Whether the logged-in user created the meeting.
     */
    public boolean belongMe() {
        // The emptiness check means a missing creator never counts as the current user, whatever
        // getUserId returns.
        return !TextUtils.isEmpty(creatorUid) && creatorUid.equals(AccountManager.getInstance().getUserId());
    }

    public boolean isCancel() {
        return cancel;
    }

    public boolean isSignClosed() {
        return signClosed;
    }

    public void setSignClosed(boolean signClosed) {
        this.signClosed = signClosed;
    }

    public List<MeetInviteMemberVo> getMembers() {
        return members;
    }

    public List<MeetInviteMemberVo> getRecorders() {
        return recorders;
    }

    public List<SignMemberVo> getSignMemberList() {
        return signMemberList;
    }

    public void setSignMemberList(List<SignMemberVo> signMemberList) {
        this.signMemberList = signMemberList;
    }
}
