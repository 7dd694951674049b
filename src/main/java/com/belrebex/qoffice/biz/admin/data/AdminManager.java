package com.belrebex.qoffice.biz.admin.data;

import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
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
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            MutableInteger watermark = new MutableInteger();
            int code = EntSrvClient.get().getSetupDetail(orgId, watermark);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            emitter.onNext(watermark.get());
            emitter.onComplete();
        });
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
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            OrgExtraData extra = new OrgExtraData();
            int code = EntSrvClient.get().getOrgExtra(orgId, extra);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            emitter.onNext(extra);
            emitter.onComplete();
        });
    }

    /**
     * Deletes an empty department; true when it is gone.
     */
    public Observable<Boolean> delDept(long orgId, long deptId) {
        return ContactClientWrapper.getInstance().delDept(orgId, deptId).toSingleDefault(true).toObservable();
    }
}
