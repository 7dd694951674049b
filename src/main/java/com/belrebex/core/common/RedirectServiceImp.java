package com.belrebex.core.common;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.RedirectService;

/**
 * The app's RedirectService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = RedirectService.class, key = "app", singleton = true)
public class RedirectServiceImp implements RedirectService {
}
