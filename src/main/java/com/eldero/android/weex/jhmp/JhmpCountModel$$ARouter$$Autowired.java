/*
 * Fills the analyticsService field of the JhmpCountModel passed to inject by casting what d_2.c
 * returns for the "/jmuba/AnalyticsModel" path. The target must really be a JhmpCountModel, or the
 * cast throws ClassCastException.
 */
package com.eldero.android.weex.jhmp;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AnalyticsService;

public class JhmpCountModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    JhmpCountModel substitute = (JhmpCountModel)target;
    substitute.analyticsService = (AnalyticsService)d_2.c("/jmuba/AnalyticsModel");
  }
}
