/*
 * syncContacts is the full refresh. It guards with the database's updating flag, fetches the
 * user's organisations through BaasOrgManager and stores them with OrgHelper. It then stamps the
 * time in ContactsSettingVO and posts EventOrgLoaded whether the fetch worked or not.
 * queryOrgItems and getUnActiveUser are per-organisation reads through ContactClientWrapper;
 * queryOrgItems syncs the structure before it reads the database.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.thread.task.Callback;
import com.belrebex.core.db.ContactDbManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.OrgItems;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;

/**
 * Keeps the user's contacts on this device up to date with the server.
 */
public class ContactManager {

    /**
     * The same key is used to read the settings bean and to write it back.
     */
    private static final String KEY_SETTING = "contactsSetting";

    /**
     * Loads the user's organisations again and stores them; the time of a good update goes into the
     * contacts settings and EventOrgLoaded tells the screens. Without force nothing starts while an
     * update is running. The callback hears each step on the main thread.
     */
    public void syncContacts(boolean force, Callback<Void> callback) {
        ContactDbManager db = DatabaseManager.getInstance().getContactManager();
        // hasUpdateEnd false means an update is running, so a call without force returns without
        // calling back at all.
        if (!force && !db.hasUpdateEnd()) {
            return;
        }
        long uid;
        try {
            uid = Long.parseLong(AccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            // A user id that isn't a number ends here, before the updating flag is set, so no flag
            // is left on.
            callback.onException(e);
            return;
        }
        // Set before subscribing and cleared in both the success and the error branch.
        db.setUpdating(true);
        callback.onBeforeCall();
        ServiceManager.getInstance().getBaasOrgManager().getOrgMapByUid(uid)
                .compose(TransformUtils.schedule())
                .subscribe(orgs -> {
                    // The list is stored first, so postLoaded below reads the new one.
                    OrgHelper.getInstance().updateOrgList(orgs);
                    ContactsSettingVO setting = SharePrefsManager.getInstance().getBean(KEY_SETTING, ContactsSettingVO.class);
                    // On the first sync there is no stored bean yet, so one with the class
                    // defaults is created.
                    if (setting == null) {
                        setting = new ContactsSettingVO();
                    }
                    setting.setLastUpdateTime(System.currentTimeMillis());
                    SharePrefsManager.getInstance().setBean(KEY_SETTING, setting);
                    // Cleared before the callback, so code in onAfterCall can start another sync
                    // without force.
                    db.setUpdating(false);
                    callback.onAfterCall();
                    postLoaded(true);
                }, e -> {
                    db.setUpdating(false);
                    callback.onException(e);
                    // The error path posts too, with isSuccess false and the organisations that
                    // were stored before.
                    postLoaded(false);
                });
    }

    /**
     * The department's sub-departments and members (deptId 0: the top of the organisation), after
     * the organisation's structure is loaded into the contacts on this device.
     */
    public Observable<OrgItems> queryOrgItems(long orgId, long deptId) {
        ContactDbManager db = DatabaseManager.getInstance().getContactManager();
        return ContactClientWrapper.getInstance().syncOrgStruct(orgId)
                .andThen(Observable.fromCallable(() -> new OrgItems(db.getSubDepartments(orgId, deptId), db.getDepartmentUsers(orgId, deptId))));
    }

    /**
     * Members not activated yet, of the departments given (null: the whole organisation).
     */
    public void getUnActiveUser(long orgId, long[] deptIds, DefaultCallback<List<UserVo>> callback) {
        ContactClientWrapper.getInstance().getUnActiveUsers(orgId, deptIds)
                .compose(TransformUtils.schedule())
                .subscribe(callback::onDataReceived, e -> ErrorCodeUtil.handleCommon(e, callback::onException));
    }

    /**
     * The user's organisations as stored on this device.
     */
    public List<OrganizationVo> getOrgStruct() {
        return OrgHelper.getInstance().getOrgList();
    }

    private void postLoaded(boolean success) {
        EventOrgLoaded event = new EventOrgLoaded();
        event.orgList = OrgHelper.getInstance().getOrgList();
        event.isSuccess = success;
        EventBus.getDefault().post(event);
    }
}
