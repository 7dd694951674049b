/*
 * Implements ARouter's ISyringe for WeexConfig. inject casts its target to WeexConfig and sets the
 * jislogin, sweepface and navigator fields from d_2.c results. Each result is keyed by the route
 * path that the field's @Autowired annotation names and is cast to WeexModule.
 */
package com.eldero.android.product.config;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.weex.WeexModule;

public class WeexConfig$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // A target that is not a WeexConfig throws ClassCastException here, before any field is set.
    WeexConfig substitute = (WeexConfig)target;
    substitute.jislogin = (com.eldero.android.weex.WeexModule) d_2.c("/lz/app/LzLoginModule");
    substitute.sweepface = (com.eldero.android.weex.WeexModule) d_2.c("/jissdk/SweepFaceModule");
    substitute.navigator = (com.eldero.android.weex.WeexModule) d_2.c("/weex/WXNavigatorModule");
  }
}
