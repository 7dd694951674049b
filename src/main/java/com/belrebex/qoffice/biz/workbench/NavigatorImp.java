package com.belrebex.qoffice.biz.workbench;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.NavigatorService;

/**
 * The app's NavigatorService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = NavigatorService.class, key = "app", singleton = true)
public class NavigatorImp implements NavigatorService {
}
