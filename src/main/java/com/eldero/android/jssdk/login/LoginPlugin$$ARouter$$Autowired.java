/*
 * Fills LoginPlugin's two service fields for its @Autowired annotations. Each field gets the value
 * d_2.c returns for the same path named in the annotation, cast to the service type.
 */
package com.eldero.android.jssdk.login;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.ShareService;

public class LoginPlugin$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be a LoginPlugin, or this cast throws ClassCastException.
    LoginPlugin t = (LoginPlugin) target;
    t.agreementService = (AgreementService) d_2.c("/agreement/AgreementModel");
    t.shareService = (ShareService) d_2.c("/share/ShareUtils");
  }
}
