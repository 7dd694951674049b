/*
 * Fills a WXPageActivity's url, title, siteId, hidebar and isdark fields from its launching intent
 * when inject is called.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXPageActivity substitute = (WXPageActivity)target;
    // The string fields need the extras null check and keep their field defaults when absent, so
    // siteId falls back to BaseConfig.SITEID.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.siteId = substitute.getIntent().getExtras() == null ? substitute.siteId : substitute.getIntent().getExtras().getString("siteId", substitute.siteId);
    // getBooleanExtra already returns the given default when there are no extras, so the booleans
    // skip the null check; an absent "isdark" leaves it true.
    substitute.hidebar = substitute.getIntent().getBooleanExtra("hidebar", substitute.hidebar);
    substitute.isdark = substitute.getIntent().getBooleanExtra("isdark", substitute.isdark);
  }
}
