/*
 * Fills a JisLoginModule's @Autowired service fields. inject first stores a SerializationService
 * from ServiceNavigator.navigation in its own field. It then casts the target to JisLoginModule
 * and assigns each service field whatever PathNavigator.navigation returns for the path named in
 * that field's annotation. Any other target type makes the cast throw ClassCastException.
 */
package com.eldero.android.jissdk;

import android.support.v4.media.session.ServiceNavigator;

import androidx.activity.PathNavigator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;

public class JisLoginModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ServiceNavigator.navigation(SerializationService.class);
    JisLoginModule substitute = (JisLoginModule)target;
    substitute.jissdkService = (JissdkService) PathNavigator.navigation("/jissdk/JissdkModel");
    substitute.shareService = (ShareService) PathNavigator.navigation("/share/ShareUtils");
    substitute.pushService = (UmPushService) PathNavigator.navigation("/umpush/UmPushConfig");
    substitute.userService = (UserService) PathNavigator.navigation("/user/UserModel");
  }
}
