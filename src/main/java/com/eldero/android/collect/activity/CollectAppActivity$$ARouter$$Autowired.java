/*
 * Fills CollectAppActivity's userid from the launching intent's extras. With no extras, or no
 * userid key, the current field value is kept, since it serves both as the fallback and as
 * getString's default.
 */
package com.eldero.android.collect.activity;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CollectAppActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    CollectAppActivity substitute = (CollectAppActivity)target;
    substitute.userid = substitute.getIntent().getExtras() == null ? substitute.userid : substitute.getIntent().getExtras().getString("userid", substitute.userid);
  }
}
