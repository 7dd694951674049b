/*
 * Fills the three service fields of an AnalyticsModule, each from a lookup keyed by the route path
 * its @Autowired annotation names, and fetches a SerializationService into its own field.
 */
package com.eldero.android.weex.analytics;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.UserService;
import com.eldero.android.weex.jhmp.JhmpCountService;

public class AnalyticsModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be an AnalyticsModule; any other object makes this cast throw
    // ClassCastException before a field is set.
    AnalyticsModule substitute = (AnalyticsModule)target;
    substitute.analyticsService = (AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
    substitute.jhmpCountService = (JhmpCountService) d_2.c("/weex/JhmpCountModel");
  }
}
