package com.belrebex.qoffice.biz.im;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.ImService;

/**
 * The app's ImService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = ImService.class, key = "app", singleton = true)
public class ImServiceImp implements ImService {
}
