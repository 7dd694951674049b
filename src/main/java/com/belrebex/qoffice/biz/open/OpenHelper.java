package com.belrebex.qoffice.biz.open;

import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * Whether the user works in an organisation or on their own.
 */
public class OpenHelper {

    private static final OpenHelper INSTANCE = new OpenHelper();

    public static OpenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A personal user: no organisation chosen.
     */
    public boolean isPersonal() {
        return AccountManager.getInstance().getCurrentOrgId() <= 0;
    }
}
