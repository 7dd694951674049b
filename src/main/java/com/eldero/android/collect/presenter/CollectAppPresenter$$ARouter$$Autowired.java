/*
 * Fills the @Autowired field of a CollectAppPresenter: inject casts the target and sets
 * collectService to the result of d_2.c for /collect/CollectModel, the path CollectModel is routed
 * at. The target must be a CollectAppPresenter, or the cast throws.
 */
package com.eldero.android.collect.presenter;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.CollectService;

public class CollectAppPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    CollectAppPresenter substitute = (CollectAppPresenter)target;
    substitute.collectService = (CollectService) d_2.c("/collect/CollectModel");
  }
}
