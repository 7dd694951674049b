/*
 * Copies the "url" and "title" intent extras into a WXLoginActivity's fields when inject is called
 * with that activity.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXLoginActivity substitute = (WXLoginActivity)target;
    // With no extras bundle or no matching key, each field keeps its declared default; e.g. title
    // stays "登录" without a "title" extra.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
