package com.belrebex.qoffice.biz.im.data;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.service.ConversationService;

/**
 * The app's ConversationService, registered under "app" in the generated WMRouter service table.
 */
@RouterService(interfaces = ConversationService.class, key = "app", singleton = true)
public class ConversationServiceImp implements ConversationService {
}
