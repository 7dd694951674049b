/*
 * Fills the @Autowired service fields of an LzLoginModule, looking each one up by the route path
 * named in its annotation and casting it to the field's service type.
 */
package com.eldero.android.product.module;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LzLoginModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be an LzLoginModule; any other object makes this cast throw
    // ClassCastException.
    LzLoginModule substitute = (LzLoginModule)target;
    substitute.jissdkService = (com.eldero.android.service.JissdkService) d_2.c("/jissdk/JissdkModel");
    substitute.shareService = (com.eldero.android.service.ShareService) d_2.c("/share/ShareUtils");
    substitute.pushService = (com.eldero.android.service.UmPushService) d_2.c("/umpush/UmPushConfig");
    substitute.userService = (com.eldero.android.service.UserService) d_2.c("/user/UserModel");
  }
}
