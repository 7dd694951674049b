package com.belrebex.core.utils;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.MailService;

/**
 * The app's MailService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = MailService.class, key = "app", singleton = true)
public class MailServiceImp implements MailService {
}
