/*
 * The ARouter injector for AboutUsActivity. inject casts the target and assigns both @Autowired
 * service fields from d_2.c, using the same route paths as their annotations.
 */
package com.eldero.android.aboutus;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.VersionUpdateService;

public class AboutUsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // A target that is not an AboutUsActivity throws ClassCastException here.
    AboutUsActivity substitute = (AboutUsActivity)target;
    substitute.versionUpdateService = (VersionUpdateService) d_2.c("/appupdate/VersionUpdate");
    substitute.agreementService = (AgreementService) d_2.c("/agreement/AgreementModel");
  }
}
