/*
 * Fills the six service fields of a SettingActivity. inject casts its target to SettingActivity
 * and assigns each field the result of a call keyed by the path string that matches that field's
 * @Autowired name. Paths and casts here must stay in step with those annotations.
 */
package com.eldero.android.setting;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.service.UserService;
import com.eldero.android.service.VersionUpdateService;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    // Each result is cast to its field's declared type, so an object of another type throws
    // ClassCastException at this point.
    substitute.versionUpdateService = (VersionUpdateService) d_2.c("/appupdate/VersionUpdate");
    substitute.updateModelService = (UpdateModelService) d_2.c("/appupdate/VersionUpdateModel");
    substitute.settingService = (SettingService) d_2.c("/setting/SettingModel");
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
    substitute.pushService = (UmPushService) d_2.c("/umpush/UmPushConfig");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
