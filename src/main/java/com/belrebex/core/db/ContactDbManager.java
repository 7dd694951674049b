package com.belrebex.core.db;

import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;

import java.util.List;

/**
 * The contacts kept on this device: the organisations whose contacts the user has here.
 */
public class ContactDbManager {

    private volatile boolean updating;

    /**
     * Ids of the user's organisations stored on this device.
     */
    public List<Long> queryDefOrgIds() {
        return OrgHelper.getInstance().getAllOrgIds();
    }

    /**
     * False while the contacts are being updated from the server.
     */
    public boolean hasUpdateEnd() {
        return !updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
