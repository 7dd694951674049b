/*
 * Fills the two service fields of a NavigatorModule target by looking each one up by the same
 * route path named in its @Autowired annotation. The target must be a NavigatorModule, or the cast
 * throws ClassCastException.
 */
package com.eldero.android.navigation;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NavigatorModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    NavigatorModule substitute = (NavigatorModule)target;
    substitute.analyticsService = (com.eldero.android.service.AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
    substitute.userService = (com.eldero.android.service.UserService) d_2.c("/user/UserModel");
  }
}
