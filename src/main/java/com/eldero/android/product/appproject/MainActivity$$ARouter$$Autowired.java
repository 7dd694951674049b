/*
 * Fills MainActivity's @Autowired fields in one inject pass. Two service fields are looked up by
 * the same route paths named in their annotations, and the rest come from the activity's launching
 * intent extras under the field names.
 */
package com.eldero.android.product.appproject;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.product.lzapp.agreement.AttachSideOnClick;
import com.eldero.android.service.UserService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.offlineMsg = substitute.getIntent().getBooleanExtra("offlineMsg", substitute.offlineMsg);
    // String extras go through getExtras with a null check and keep the field's current value when
    // there are no extras or the key is missing. The boolean uses getBooleanExtra, which returns
    // the given default itself.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.attachSideService = (AttachSideOnClick) androidx.activity.d_2.c("/lz/app/AttachSideOnClick");
    substitute.userService = (UserService) androidx.activity.d_2.c("/user/UserModel");
    substitute.jumpUrl = substitute.getIntent().getExtras() == null ? substitute.jumpUrl : substitute.getIntent().getExtras().getString("jumpUrl", substitute.jumpUrl);
    substitute.jumpTitle = substitute.getIntent().getExtras() == null ? substitute.jumpTitle : substitute.getIntent().getExtras().getString("jumpTitle", substitute.jumpTitle);
  }
}
