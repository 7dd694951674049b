package com.belrebex.qoffice.common;

import com.belrebex.qoffice.biz.contacts.data.impl.BaasOrgManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactManager;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.biz.login.data.impl.LoginManager;
import com.belrebex.qoffice.upgrade.UpgradeManager;

/**
 * Hands out the data managers. recycle() drops them when the account changes, so the next user
 * gets fresh ones.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private ILoginManager mLoginManager;
    private BaasOrgManager mBaasOrgManager;
    private UpgradeManager mUpgradeManager;
    private ContactManager mContactManager;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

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

    public synchronized void recycle() {
        mLoginManager = null;
        mBaasOrgManager = null;
    }
}
