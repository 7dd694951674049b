/*
 * Sets a WXPageFragment's url from its arguments bundle when inject is called.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXPageFragment substitute = (WXPageFragment)target;
    // No null check or fallback here: a missing "url" key sets url to null, replacing the empty
    // default.
    substitute.url = substitute.getArguments().getString("url");
  }
}
