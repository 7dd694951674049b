/*
 * Each method wraps one VisitSrvClient call for the current organisation in an Rx stream. Reads
 * hand fetch a fresh holder for the service to fill and a mapping of it. Writes go through call
 * with an error-message holder. The two add methods build their own stream so they can emit the
 * new id. getVisitConf stores every settings object it gets under KEY_CONF, getVisitConfFromSP
 * reads that back, and updatePurposes patches its purpose list.
 */
package com.belrebex.qoffice.biz.visitor.data;

import com.belrebex.base.component.aace.wrapper.MutableLong;
import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.protocol.visitsrv.VisitSrvClient;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor settings of the current organisation on the visitor service; the last settings read
 * are kept on this device ("SP_VISIT_CONF") so that a screen can show them at once.
 */
public class VisitorManager extends BaseManager {

    /**
     * The shared key: getVisitConf and updatePurposes write it, and getVisitConfFromSP and
     * updatePurposes read it.
     */
    private static final String KEY_CONF = "SP_VISIT_CONF";

    /**
     * Looked up each time a service call runs rather than stored, so a change of organisation
     * applies to the next request.
     */
    private long orgId() {
        return AccountManager.getInstance().getCurrentOrgId();
    }

    /**
     * The settings kept on this device; nothing when none are kept.
     */
    public Observable<VisitConf> getVisitConfFromSP() {
        return Observable.create(emitter -> {
            VisitConf conf = SharePrefsManager.getInstance().getBean(KEY_CONF, VisitConf.class);
            // Completing without onNext signals that nothing is kept; RxJava does not allow a null
            // to be passed to onNext.
            if (conf != null) {
                emitter.onNext(conf);
            }
            emitter.onComplete();
        });
    }

    public Observable<VisitConf> getVisitConf() {
        return fetch(VisitConf::new, conf -> VisitSrvClient.get().getVisitConf(orgId(), conf), conf -> {
            // Saved before it is passed on, so the kept copy follows each settings object the
            // mapping receives.
            SharePrefsManager.getInstance().setBean(KEY_CONF, conf);
            return conf;
        });
    }

    public Completable setVisitNeedApprove(boolean needApprove) {
        return call(errMsg -> VisitSrvClient.get().setVisitNeedApprove(orgId(), needApprove, errMsg));
    }

    public Completable setVisitNeedVerifyMode(int mode) {
        return call(errMsg -> VisitSrvClient.get().setVisitVerifyMode(orgId(), mode, errMsg));
    }

    public Completable setVisitReceptionist(ArrayList<VisitUserIdName> receptionists) {
        return call(errMsg -> VisitSrvClient.get().setVisitReceptionist(orgId(), receptionists, errMsg));
    }

    public Observable<List<VisitEquTypeInfo>> getVisitEquTypeInfoList() {
        return fetch(ArrayList::new, (ArrayList<VisitEquTypeInfo> types) -> VisitSrvClient.get().getVisitEquTypeList(orgId(), types), types -> types);
    }

    /**
     * Binds hardware to the organisation; gives its id.
     */
    public Observable<Long> addEquInfo(String name, String sn, int equType) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            MutableLong id = new MutableLong();
            MutableString errMsg = new MutableString();
            // The service writes the new id and its error text into the holders; the id is read
            // only when the code is 0.
            int code = VisitSrvClient.get().addEquInfo(orgId(), name, sn, equType, id, errMsg);
            if (code != 0) {
                // The server's message travels with the code in the AceException.
                emitter.onError(new AceException(code, errMsg.get()));
                return;
            }
            emitter.onNext(id.get());
            emitter.onComplete();
        });
    }

    public Completable deleteEquInfo(long equId) {
        return call(errMsg -> VisitSrvClient.get().delEquInfo(orgId(), equId, errMsg));
    }

    public Completable editEquInfo(long equId, String name, String sn) {
        return call(errMsg -> VisitSrvClient.get().editEquInfo(orgId(), equId, name, sn, errMsg));
    }

    public Observable<ArrayList<VisitPurpose>> getVisitPurposeList() {
        return fetch(ArrayList::new, (ArrayList<VisitPurpose> purposes) -> VisitSrvClient.get().getVisitPurposeList(orgId(), purposes), purposes -> purposes);
    }

    /**
     * Adds a reason for a visit; gives its id.
     */
    public Observable<Long> addVisitPurpose(String purpose) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            MutableLong id = new MutableLong();
            MutableString errMsg = new MutableString();
            // Same shape as addEquInfo: a non-zero code ends the stream with the code and message,
            // otherwise the new id is emitted once.
            int code = VisitSrvClient.get().addVisitPurpose(orgId(), purpose, id, errMsg);
            if (code != 0) {
                emitter.onError(new AceException(code, errMsg.get()));
                return;
            }
            emitter.onNext(id.get());
            emitter.onComplete();
        });
    }

    public Completable delVisitPurpose(long purposeId) {
        return call(errMsg -> VisitSrvClient.get().delVisitPurpose(orgId(), purposeId, errMsg));
    }

    /**
     * The reasons for a visit as they are now, into the settings kept on this device.
     */
    public void updatePurposes(List<VisitPurpose> purposes) {
        VisitConf conf = SharePrefsManager.getInstance().getBean(KEY_CONF, VisitConf.class);
        // With nothing kept yet, the call does nothing. Otherwise only the purpose list is
        // replaced and the rest of the kept settings stays as it was.
        if (conf != null) {
            // Copied into an ArrayList, whatever List type the caller passes.
            conf.setPurposeList(new ArrayList<>(purposes));
            SharePrefsManager.getInstance().setBean(KEY_CONF, conf);
        }
    }
}
