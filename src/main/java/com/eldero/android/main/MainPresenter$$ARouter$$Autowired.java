/*
 * Assigns MainPresenter's userService, fingerprintService and analyticsService from the objects
 * returned for the paths named on those fields. inject must receive a MainPresenter. A field whose
 * lookup returns null stays null, and initWebSocket checks for that case on analyticsService.
 */
package com.eldero.android.main;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.FingerprintService;
import com.eldero.android.service.UserService;

public class MainPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    MainPresenter substitute = (MainPresenter)target;
    substitute.userService = (UserService) d_2.c("/user/UserModel");
    substitute.fingerprintService = (FingerprintService) d_2.c("/biometric/FingerprintManager");
    substitute.analyticsService = (AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
  }
}
