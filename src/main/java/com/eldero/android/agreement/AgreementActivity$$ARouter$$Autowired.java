/*
 * Fills AgreementActivity's fields when inject is called with that activity.
 */
package com.eldero.android.agreement;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.bean.Agreement;

public class AgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    AgreementActivity substitute = (AgreementActivity)target;
    // agreement takes the Parcelable extra stored under "agreement", and is null when the launch
    // intent has no such extra.
    substitute.agreement = substitute.getIntent().getParcelableExtra("agreement");
  }
}
