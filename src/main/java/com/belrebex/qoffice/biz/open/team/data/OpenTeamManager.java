/*
 * Turns TeamApiWrapper's Completable into an Observable<Boolean> and keeps OrgHelper's stored
 * organisations in step with the server.
 */
package com.belrebex.qoffice.biz.open.team.data;

import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;

import io.reactivex.Observable;

/**
 * What the user does with a team; the organisations stored on this device follow.
 */
public class OpenTeamManager {

    private final TeamApiWrapper mApi;

    public OpenTeamManager(TeamApiWrapper api) {
        mApi = api;
    }

    /**
     * Dissolves the team; once done it is no longer among the user's organisations.
     */
    public Observable<Boolean> cancelTeam(long orgId, String pwdMd5) {
        // The local removal runs only on completion, so an error leaves the stored organisations
        // unchanged and reaches the subscriber as is. Success emits a single true.
        return mApi.cancelTeam(orgId, pwdMd5)
                .doOnComplete(() -> OrgHelper.getInstance().removeOrg(orgId))
                .toSingleDefault(true).toObservable();
    }
}
