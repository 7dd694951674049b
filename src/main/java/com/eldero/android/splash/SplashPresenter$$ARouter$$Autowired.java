/*
 * Fills the presenter's five service fields by looking up route paths, the same paths named in
 * SplashPresenter's @Autowired annotations. The object passed to inject must be a SplashPresenter,
 * or the cast fails. Injection has to run before any presenter method reads these fields. Until
 * then the fields are null, and the presenter checks for null before most uses.
 */
package com.eldero.android.splash;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.service.UserService;

public class SplashPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    SplashPresenter substitute = (SplashPresenter)target;
    substitute.agreementService = (AgreementService) d_2.c("/agreement/AgreementModel");
    substitute.analyticsService = (AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
    substitute.splashService = (SplashService) d_2.c("/splash/SplashModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
    substitute.updateModelService = (UpdateModelService) d_2.c("/appupdate/VersionUpdateModel");
  }
}
