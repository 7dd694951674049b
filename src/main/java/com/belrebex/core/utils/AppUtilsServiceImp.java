package com.belrebex.core.utils;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.AppUtilsService;

/**
 * The app's AppUtilsService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = AppUtilsService.class, key = "app", singleton = true)
public class AppUtilsServiceImp implements AppUtilsService {
}
