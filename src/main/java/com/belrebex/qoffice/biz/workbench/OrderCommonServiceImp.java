package com.belrebex.qoffice.biz.workbench;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.OrderCommonService;

/**
 * The app's OrderCommonService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = OrderCommonService.class, key = "app", singleton = true)
public class OrderCommonServiceImp implements OrderCommonService {
}
