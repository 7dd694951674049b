/*
 * Assigns the two routed service fields of a SplashActivity from lookups keyed by the same paths
 * as their @Autowired names.
 */
package com.eldero.android.splash;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.UmPushService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The cast throws ClassCastException if target is not a SplashActivity; both fields are
    // overwritten on every inject call.
    SplashActivity substitute = (SplashActivity)target;
    substitute.agreementService = (AgreementService) d_2.c("/agreement/AgreementModel");
    substitute.pushService = (UmPushService) d_2.c("/umpush/UmPushConfig");
  }
}
