/*
 * Turns the blocking BaasOrgClient lookup into an Observable that either emits one list and
 * completes, or errors with an AceException when the code is non-zero.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.baasorg.BaasOrgClient;
import com.belrebex.protocol.baasorg.BaasOrgInfo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Organisations of a user from the BaasOrg service.
 */
public class BaasOrgManager extends BaseManager {

    /**
     * The organisations the user belongs to; the call blocks, so subscribe off the main thread.
     */
    public Observable<ArrayList<OrganizationVo>> getOrgMapByUid(Long uid) {
        return Observable.create(emitter -> {
            // With no connection nothing is fetched, and the emitter is left to the check.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<BaasOrgInfo> infos = new ArrayList<>();
            int code = BaasOrgClient.get().getOrgListByUid(uid, infos);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            ArrayList<OrganizationVo> orgs = new ArrayList<>();
            // Only id, name and logo go through the constructor; the other three fields are copied
            // afterwards.
            for (BaasOrgInfo info : infos) {
                OrganizationVo org = new OrganizationVo(info.getOrgId(), info.getOrgName(), info.getLogo());
                org.industryType = info.getIndustryType();
                org.modifyInfo = info.getModifyInfo();
                org.enterpriseType = info.getEnterpriseType();
                orgs.add(org);
            }
            // An empty list is still emitted when the user has no organisations.
            emitter.onNext(orgs);
            emitter.onComplete();
        });
    }
}
