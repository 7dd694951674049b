/*
 * Fills a GotoCenterModule's dependencies. inject casts its target and sets userService from d_2.c
 * with "/user/UserModel", the same path named in the field's @Autowired annotation. It also stores
 * the result of h_2.c for SerializationService in its own field.
 */
package com.eldero.android.weex.center;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.UserService;

public class GotoCenterModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be a GotoCenterModule, or this cast throws ClassCastException.
    GotoCenterModule substitute = (GotoCenterModule)target;
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
