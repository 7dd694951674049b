package com.belrebex.qoffice.biz.login.data;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.AccountService;

/**
 * The app's AccountService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = AccountService.class, key = "app", singleton = true)
public class AccountServiceImp implements AccountService {
}
