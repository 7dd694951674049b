/*
 * Answers two questions from AccountManager's data: whether any organisation is current, and the
 * enterprise type of a given organisation. One shared instance is used, and it keeps no state of
 * its own.
 */
package com.belrebex.qoffice.biz.open;

import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * Whether the user works in an organisation or on their own.
 */
public class OpenHelper {

    public static final int TYPE_TEAM = 1;
    public static final int TYPE_ORG = 2;

    private static final OpenHelper INSTANCE = new OpenHelper();

    public static OpenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A personal user: no organisation chosen.
     */
    public boolean isPersonal() {
        // Zero and negative ids both count as having no organisation.
        return AccountManager.getInstance().getCurrentOrgId() <= 0;
    }

    /**
     * TYPE_TEAM or TYPE_ORG; 0 for an organisation the user is not in.
     */
    public int getEnterpriseType(long orgId) {
        OrganizationVo org = AccountManager.getInstance().getOrganization(orgId);
        // enterpriseType is returned as stored, so a value other than TYPE_TEAM or TYPE_ORG passes
        // through unchanged.
        return org == null ? 0 : org.enterpriseType;
    }
}
