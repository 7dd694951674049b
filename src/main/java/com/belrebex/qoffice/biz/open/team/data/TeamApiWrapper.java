/*
 * A single shared instance that sends team requests to BaasTeamClient through BaseManager's call
 * helper, which returns them as a Completable.
 */
package com.belrebex.qoffice.biz.open.team.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.protocol.baasteam.BaasTeamClient;

import io.reactivex.Completable;

/**
 * The team service (organisations of the team type).
 */
public class TeamApiWrapper extends BaseManager {

    private static final TeamApiWrapper INSTANCE = new TeamApiWrapper();

    public static TeamApiWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Dissolves the team; the administrator's password (MD5) confirms it.
     */
    public Completable cancelTeam(long orgId, String pwdMd5) {
        // call supplies errMsg to the lambda, and the client receives it along with the id and the
        // hashed password. call decides how the reply becomes completion or an error.
        return call(errMsg -> BaasTeamClient.get().cancelTeam(orgId, pwdMd5, errMsg));
    }
}
