package com.belrebex.core.common;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.WebViewService;

/**
 * The app's WebViewService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = WebViewService.class, key = "app", singleton = true)
public class WebViewServiceImp implements WebViewService {
}
