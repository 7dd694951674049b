/*
 * Each method wraps one blocking BaasContactClient call in a Completable or Observable that first
 * checks the network. A result code of 0 counts as success, and any other code becomes an
 * AceException error. syncOrgStruct writes what it fetched into the local contacts database and
 * then completes, so callers chain a database read after it with andThen. getUnActiveUsers emits
 * the converted list instead. toUsers is the one place where MemberInfo becomes UserVo.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.protocol.baascontact.BaasContactClient;
import com.belrebex.protocol.baascontact.DeptInfo;
import com.belrebex.protocol.baascontact.MemberInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts service (departments and members of an organisation) as Rx streams; the blocking
 * calls run where the stream is subscribed.
 */
public class ContactClientWrapper extends BaseManager {

    /**
     * Created eagerly when the class loads; every caller shares this one instance.
     */
    private static final ContactClientWrapper INSTANCE = new ContactClientWrapper();

    public static ContactClientWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the organisation's departments and members into the contacts on this device.
     */
    public Completable syncOrgStruct(long orgId) {
        return Completable.create(emitter -> {
            // Without a connection nothing is fetched, and the emitter is left to that check.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<DeptInfo> depts = new ArrayList<>();
            ArrayList<MemberInfo> members = new ArrayList<>();
            // depts and members are output lists that the client call fills.
            int code = BaasContactClient.get().getOrgStruct(orgId, depts, members);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            List<BranchVo> branches = new ArrayList<>();
            for (DeptInfo dept : depts) {
                // Department ids and parent ids are taken as the client gives them; the
                // organisation id comes from the argument.
                branches.add(new BranchVo(dept.getDeptId(), orgId, dept.getParentId(), dept.getName()));
            }
            // The save happens before onComplete, so a read chained with andThen sees the new
            // structure.
            DatabaseManager.getInstance().getContactManager().saveOrgStruct(orgId, branches, toUsers(members));
            emitter.onComplete();
        });
    }

    /**
     * Members not activated yet, of the departments given (null: of the whole organisation).
     */
    public Observable<List<UserVo>> getUnActiveUsers(long orgId, long[] deptIds) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<Long> ids = new ArrayList<>();
            // null and an empty array both send an empty id list.
            for (long id : deptIds == null ? new long[0] : deptIds) {
                ids.add(id);
            }
            ArrayList<MemberInfo> members = new ArrayList<>();
            int code = BaasContactClient.get().getUnActiveUsers(orgId, ids, members);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            emitter.onNext(toUsers(members));
            emitter.onComplete();
        });
    }

    /**
     * Sends the members who are not activated the SMS that activates their account.
     */
    public Completable sendActiveSmsByOrgId(long orgId) {
        // This and delDept take the same shape: BaseManager.call builds the Completable around the
        // client call and its errMsg.
        return call(errMsg -> BaasContactClient.get().sendActiveSms(orgId, errMsg));
    }

    public Completable delDept(long orgId, long deptId) {
        return call(errMsg -> BaasContactClient.get().delDept(orgId, deptId, errMsg));
    }

    private static List<UserVo> toUsers(List<MemberInfo> members) {
        List<UserVo> users = new ArrayList<>();
        for (MemberInfo member : members) {
            // orgId comes from each member, not from the request.
            UserVo user = new UserVo(member.getUid(), member.getOrgId(), member.getName());
            user.deptId = member.getDeptId();
            user.mobile = member.getMobile();
            user.active = member.getActive();
            user.admin = member.getAdmin();
            users.add(user);
        }
        return users;
    }
}
