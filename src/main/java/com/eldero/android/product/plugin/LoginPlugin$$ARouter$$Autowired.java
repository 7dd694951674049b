/*
 * Fills the service fields of a LoginPlugin by looking each one up in ARouter under the same path
 * its @Autowired annotation names. LoginPlugin.execute triggers this through
 * ARouter.getInstance().inject(this) before it handles an action.
 */
package com.eldero.android.product.plugin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;

public class LoginPlugin$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a LoginPlugin; any other object throws ClassCastException before
    // any field is set.
    LoginPlugin substitute = (LoginPlugin)target;
    // Every inject call looks each service up again and replaces the field, and the plugin
    // null-checks these fields before use.
    substitute.agreementService = (AgreementService) ARouter.getInstance().build("/agreement/AgreementModel").navigation();
    substitute.shareService = (ShareService) ARouter.getInstance().build("/share/ShareUtils").navigation();
    substitute.pushService = (UmPushService) ARouter.getInstance().build("/umpush/UmPushConfig").navigation();
    substitute.userService = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
    substitute.jissdkService = (JissdkService) ARouter.getInstance().build("/jissdk/JissdkModel").navigation();
  }
}
