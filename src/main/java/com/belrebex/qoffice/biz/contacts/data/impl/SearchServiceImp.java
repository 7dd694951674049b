package com.belrebex.qoffice.biz.contacts.data.impl;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.SearchService;

/**
 * The app's SearchService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = SearchService.class, key = "app", singleton = true)
public class SearchServiceImp implements SearchService {
}
