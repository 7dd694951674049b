/*
 * Sets the homeCenterService field of a ChangeTabModule from a lookup keyed by its @Autowired
 * route path, and fetches a SerializationService into its own field.
 */
package com.eldero.android.weex.application;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.HomeCenterService;

public class ChangeTabModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // Casting throws ClassCastException unless the target is a ChangeTabModule.
    ChangeTabModule substitute = (ChangeTabModule)target;
    substitute.homeCenterService = (HomeCenterService) d_2.c("/channel/HomeCenterFragment");
  }
}
