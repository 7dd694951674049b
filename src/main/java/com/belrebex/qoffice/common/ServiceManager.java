package com.belrebex.qoffice.common;

import com.belrebex.qoffice.biz.contacts.data.impl.BaasOrgManager;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.biz.login.data.impl.LoginManager;

/**
 * Hands out the data managers. recycle() drops them when the account changes, so the next user
 * gets fresh ones.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private ILoginManager mLoginManager;
    private BaasOrgManager mBaasOrgManager;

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

    public synchronized void recycle() {
        mLoginManager = null;
        mBaasOrgManager = null;
    }
}
