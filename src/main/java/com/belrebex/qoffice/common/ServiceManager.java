/*
 * A process-wide holder that creates each data manager on its first request and returns that same
 * instance afterwards. Every getter and recycle() are synchronized on the single instance, so two
 * threads asking at once still get one manager. recycle() nulls the login, org, conversation and
 * group managers, so the next getter call builds new ones. The contact, upgrade, search and
 * EspeciallyMemberManager instances survive it.
 */
package com.belrebex.qoffice.common;

import com.belrebex.qoffice.biz.contacts.data.ISearchManager;
import com.belrebex.qoffice.biz.contacts.data.impl.BaasOrgManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactManager;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupMessageSearchManager;
import com.belrebex.qoffice.biz.contacts.data.impl.SingleMessageSearchManager;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManager;
import com.belrebex.qoffice.biz.im.data.impl.GroupManager;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.biz.main.especially.EspeciallyMemberManager;
import com.belrebex.qoffice.biz.login.data.impl.LoginManager;
import com.belrebex.qoffice.upgrade.UpgradeManager;

/**
 * Hands out the data managers. recycle() drops them when the account changes, so the next user
 * gets fresh ones.
 */
public class ServiceManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * Typed by the interface, but always built as LoginManager.
     */
    private ILoginManager mLoginManager;
    private BaasOrgManager mBaasOrgManager;
    private UpgradeManager mUpgradeManager;
    private ContactManager mContactManager;
    private ConversationManager mConversationManager;
    private GroupManager mGroupManager;
    private ISearchManager mSearchManager;
    /**
     * All of these fields stay null until first requested, and all are guarded by this object's
     * lock.
     */
    private EspeciallyMemberManager mEspeciallyMemberManager;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two concurrent first calls cannot build two managers. The lock is the
     * ServiceManager instance, which recycle shares.
     */
    public synchronized ILoginManager getLoginManager() {
        if (mLoginManager == null) {
            mLoginManager = new LoginManager();
        }
        return mLoginManager;
    }

    public synchronized BaasOrgManager getBaasOrgManager() {
        if (mBaasOrgManager == null) {
            mBaasOrgManager = new BaasOrgManager();
        }
        return mBaasOrgManager;
    }

    public synchronized ContactManager getContactManager() {
        if (mContactManager == null) {
            mContactManager = new ContactManager();
        }
        return mContactManager;
    }

    public synchronized UpgradeManager getUpgradeManager() {
        if (mUpgradeManager == null) {
            mUpgradeManager = new UpgradeManager();
        }
        return mUpgradeManager;
    }

    public synchronized ConversationManager getConversationManager() {
        if (mConversationManager == null) {
            mConversationManager = new ConversationManager();
        }
        return mConversationManager;
    }

    public synchronized GroupManager getGroupManager() {
        if (mGroupManager == null) {
            mGroupManager = new GroupManager();
        }
        return mGroupManager;
    }

    /**
     * The searches. The contacts search (SearchManager) is not in the build yet; until it is, the
     * message searches are handed out on their own.
     */
    public synchronized ISearchManager getSearchManager() {
        // Both search managers are made once together with the wrapper and live as long as it
        // does.
        if (mSearchManager == null) {
            SingleMessageSearchManager single = new SingleMessageSearchManager();
            GroupMessageSearchManager group = new GroupMessageSearchManager();
            // An anonymous ISearchManager that returns the two fixed instances, so every call
            // gives back the same objects.
            mSearchManager = new ISearchManager() {
                @Override
                public SingleMessageSearchManager getSingleMessageSearchManager() {
                    return single;
                }

                @Override
                public GroupMessageSearchManager getGroupMessageSearchManager() {
                    return group;
                }
            };
        }
        return mSearchManager;
    }

    public synchronized EspeciallyMemberManager getEspeciallyMemberManager() {
        if (mEspeciallyMemberManager == null) {
            mEspeciallyMemberManager = new EspeciallyMemberManager();
        }
        return mEspeciallyMemberManager;
    }

    /**
     * Callers still holding a manager from before keep the old object; only later getter calls see
     * a new one.
     */
    public synchronized void recycle() {
        mLoginManager = null;
        mBaasOrgManager = null;
        mConversationManager = null;
        mGroupManager = null;
    }
}
