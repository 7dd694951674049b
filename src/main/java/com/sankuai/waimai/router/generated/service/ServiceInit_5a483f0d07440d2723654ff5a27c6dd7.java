/*
 * Binds twelve service interfaces to their implementation classes through ServiceLoader, all in
 * one static init method. Every binding uses the key "app" and true as the last argument. No
 * interface appears twice, so each interface gets exactly one binding here. Nothing is registered
 * until init is called.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;
import com.belrebex.core.common.RedirectServiceImp;
import com.belrebex.core.common.WebViewServiceImp;
import com.belrebex.core.utils.AnalyticsManager;
import com.belrebex.core.utils.AppUtilsServiceImp;
import com.belrebex.core.utils.MailServiceImp;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactServiceImp;
import com.belrebex.qoffice.biz.contacts.data.impl.SearchServiceImp;
import com.belrebex.qoffice.biz.im.ImServiceImp;
import com.belrebex.qoffice.biz.im.data.ConversationServiceImp;
import com.belrebex.qoffice.biz.login.data.AccountServiceImp;
import com.belrebex.qoffice.biz.workbench.NavigatorImp;
import com.belrebex.qoffice.biz.workbench.OrderCommonServiceImp;
import com.belrebex.router.service.AccountService;
import com.belrebex.router.service.AnalyticsService;
import com.belrebex.router.service.AppUtilsService;
import com.belrebex.router.service.ContactService;
import com.belrebex.router.service.ConversationService;
import com.belrebex.router.service.ImService;
import com.belrebex.router.service.MailService;
import com.belrebex.router.service.NavigatorService;
import com.belrebex.router.service.OrderCommonService;
import com.belrebex.router.service.RedirectService;
import com.belrebex.router.service.SearchService;
import com.belrebex.router.service.WebViewService;

//服务自动生成代码，不要修改
public class ServiceInit_5a483f0d07440d2723654ff5a27c6dd7 {

    /**
     * Interfaces and implementations are passed as class literals, so a deleted or renamed
     * implementation fails at compile time, unlike the string class names used for routes.
     */
    public static void init() {
        ServiceLoader.put(AccountService.class, "app", AccountServiceImp.class, true);
        ServiceLoader.put(RedirectService.class, "app", RedirectServiceImp.class, true);
        ServiceLoader.put(ConversationService.class, "app", ConversationServiceImp.class, true);
        ServiceLoader.put(OrderCommonService.class, "app", OrderCommonServiceImp.class, true);
        ServiceLoader.put(MailService.class, "app", MailServiceImp.class, true);
        ServiceLoader.put(WebViewService.class, "app", WebViewServiceImp.class, true);
        ServiceLoader.put(SearchService.class, "app", SearchServiceImp.class, true);
        ServiceLoader.put(ImService.class, "app", ImServiceImp.class, true);
        // Implementation names don't always mirror interface names. NavigatorService maps to
        // NavigatorImp, and AnalyticsService two lines below maps to AnalyticsManager.
        ServiceLoader.put(NavigatorService.class, "app", NavigatorImp.class, true);
        ServiceLoader.put(AnalyticsService.class, "app", AnalyticsManager.class, true);
        ServiceLoader.put(ContactService.class, "app", ContactServiceImp.class, true);
        // A new service stays consistent with the rest when it gets its two imports and one put
        // line using the same "app" key and true flag.
        ServiceLoader.put(AppUtilsService.class, "app", AppUtilsServiceImp.class, true);
    }
}
