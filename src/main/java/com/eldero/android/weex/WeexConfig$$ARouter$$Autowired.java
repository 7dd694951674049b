/*
 * Injects WeexConfig's three autowired module fields. Each field is set from the route path that
 * matches its @Autowired name.
 */
package com.eldero.android.weex;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WeexConfig$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // target must be a WeexConfig, or this cast throws ClassCastException.
    WeexConfig substitute = (WeexConfig)target;
    substitute.jislogin = (WeexModule) d_2.c("/jissdk/JisLoginModule");
    substitute.sweepface = (WeexModule) d_2.c("/jissdk/SweepFaceModule");
    substitute.navigator = (WeexModule) d_2.c("/weex/WXNavigatorModule");
  }
}
