/*
 * Holds one activity for the sign-in screen. Only the sign-in flag can change after construction.
 * The class is Serializable, so it can be put into an intent or a bundle.
 */
package com.belrebex.qoffice.biz.activity.model;

import java.io.Serializable;

/**
 * An activity of the organisation as its sign-in screen needs it: who organised it, its status
 * (0 open, 1 cancelled, 2 invalid) and whether its sign-in is closed.
 */
public class ActivityVO implements Serializable {

    private final long id;
    private final String sponsorUid;
    private final int status;
    private boolean signClosed;

    public ActivityVO(long id, String sponsorUid, int status, boolean signClosed) {
        this.id = id;
        this.sponsorUid = sponsorUid;
        this.status = status;
        this.signClosed = signClosed;
    }

    public long getId() {
        return id;
    }

    public String getSponsorUid() {
        return sponsorUid;
    }

    /**
     * Status 0, or any value other than 1 and 2, counts as neither cancelled nor invalid.
     */
    public boolean isCancelOrInvalid() {
        return status == 1 || status == 2;
    }

    public boolean isSignClosed() {
        return signClosed;
    }

    /**
     * The only mutable field; a change here is seen by everything that holds this same object.
     */
    public void setSignClosed(boolean signClosed) {
        this.signClosed = signClosed;
    }
}
