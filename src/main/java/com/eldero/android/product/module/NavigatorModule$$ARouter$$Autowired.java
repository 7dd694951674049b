/*
 * Fills the service fields of a NavigatorModule. inject casts its target to NavigatorModule and
 * assigns each of the six service fields from a lookup keyed by the same path string as that
 * field's @Autowired name. It casts each result to that field's type.
 */
package com.eldero.android.product.module;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NavigatorModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // Any target other than a NavigatorModule fails here with a ClassCastException, before any
    // field of the target is set.
    NavigatorModule substitute = (NavigatorModule)target;
    substitute.analyticsService = (com.eldero.android.service.AnalyticsService)androidx.activity.d_2.c("/jmuba/AnalyticsModel");
    substitute.userService = (com.eldero.android.service.UserService)androidx.activity.d_2.c("/user/UserModel");
    substitute.settingService = (com.eldero.android.setting.SettingService)androidx.activity.d_2.c("/setting/SettingModel");
    substitute.updateModelService = (com.eldero.android.service.UpdateModelService)androidx.activity.d_2.c("/appupdate/VersionUpdateModel");
    substitute.agreementService = (com.eldero.android.service.AgreementService)androidx.activity.d_2.c("/lz/app/AgreementModel");
    substitute.photoService = (com.eldero.android.service.PhotoService)androidx.activity.d_2.c("/photobrowse/PhotoModel");
  }
}
