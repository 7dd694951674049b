/*
 * Fills both @Autowired fields of a CollectPresenter: collectService from d_2.c for
 * /collect/CollectModel and userService from d_2.c for /user/UserModel. It writes package-private
 * fields, so it must stay in CollectPresenter's package, and the target must be a
 * CollectPresenter.
 */
package com.eldero.android.collect.presenter;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.UserService;

public class CollectPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    CollectPresenter substitute = (CollectPresenter)target;
    substitute.collectService = (CollectService) d_2.c("/collect/CollectModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
