/*
 * Answers ContactService requests from other modules with the current organisation id from
 * AccountManager; one shared instance serves them all (singleton = true).
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.service.ContactService;

/**
 * The app's ContactService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = ContactService.class, key = "app", singleton = true)
public class ContactServiceImp implements ContactService {

    @Override
    public long getCurrentOrgId() {
        return AccountManager.getInstance().getCurrentOrgId();
    }
}
