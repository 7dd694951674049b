/*
 * Wraps EntSrv organisation-setting calls as Rx streams through BaseManager's fetch and call
 * helpers. fetch passes a new holder to the client call and then maps the filled holder to the
 * result. call passes an error-message holder to calls that return no value. Deleting a department
 * goes through ContactClientWrapper instead of EntSrv.
 */
package com.belrebex.qoffice.biz.admin.data;

import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.core.BaseManager;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * An administrator's settings of an organisation on the EntSrv service.
 */
public class AdminManager extends BaseManager {

    /**
     * The watermark setting: 1 on.
     */
    public Observable<Integer> getSetupDetail(long orgId) {
        // The holder's int is the result, read through MutableInteger::get.
        return fetch(MutableInteger::new, watermark -> EntSrvClient.get().getSetupDetail(orgId, watermark), MutableInteger::get);
    }

    public Completable setWatermark(long orgId, boolean open) {
        return call(errMsg -> EntSrvClient.get().setWatermark(orgId, open, errMsg));
    }

    /**
     * The industry by its code.
     */
    public Completable setIndustry(long orgId, String industry) {
        return call(errMsg -> EntSrvClient.get().setOrgIndustry(orgId, industry, errMsg));
    }

    public Observable<OrgExtraData> getOrgExtra(long orgId) {
        // The filled OrgExtraData is itself the result, so the mapper returns it unchanged.
        return fetch(OrgExtraData::new, extra -> EntSrvClient.get().getOrgExtra(orgId, extra), extra -> extra);
    }

    /**
     * Deletes an empty department; true when it is gone.
     */
    public Observable<Boolean> delDept(long orgId, long deptId) {
        // A successful Completable becomes a single true. A failure passes on as an error, so
        // false is never emitted.
        return ContactClientWrapper.getInstance().delDept(orgId, deptId).toSingleDefault(true).toObservable();
    }
}
