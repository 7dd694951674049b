/*
 * Fills the @Autowired fields of AppWebviewActivity. It reads appId, appName and isCollect from
 * the launching Intent's extras, and keeps each field's current value when there are no extras or
 * the key is absent. It then looks up the collect and user services by their route paths.
 */
package com.eldero.android.lightapp;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.UserService;

public class AppWebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    AppWebviewActivity substitute = (AppWebviewActivity) target;
    // getString with the field itself as the default, so a missing key leaves the field as it was.
    substitute.appId = substitute.getIntent().getExtras() == null ? substitute.appId : substitute.getIntent().getExtras().getString("appId", substitute.appId);
    substitute.appName = substitute.getIntent().getExtras() == null ? substitute.appName : substitute.getIntent().getExtras().getString("appName", substitute.appName);
    substitute.isCollect = substitute.getIntent().getExtras() == null ? substitute.isCollect : substitute.getIntent().getExtras().getString("isCollect", substitute.isCollect);
    // These paths must match the names in the activity's @Autowired annotations, and the results
    // are cast to the field types.
    substitute.collectService = (CollectService) d_2.c("/collect/CollectModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
