/*
 * Fills FaceManager's two @Autowired service fields through ARouter: inject looks up a
 * SerializationService, casts the target to FaceManager, then sets userService and jissdkService
 * by navigating to their two routes.
 */
package com.eldero.android.product.access.center;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaceManager$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaceManager substitute = (FaceManager) target;
    substitute.userService = (com.eldero.android.service.UserService) ARouter.getInstance().build("/user/UserModel").navigation();
    substitute.jissdkService = (com.eldero.android.service.JissdkService) ARouter.getInstance().build("/jissdk/JissdkModel").navigation();
  }
}
