/*
 * Fills the service fields of a MessagePresenter. inject first fetches a SerializationService from
 * ARouter, then resolves the message and user services by route path and assigns them directly to
 * the target's public fields.
 */
package com.eldero.android.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.service.UserService;

public class MessagePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MessagePresenter, because any other object makes this cast throw
    // ClassCastException.
    MessagePresenter substitute = (MessagePresenter)target;
    substitute.messageService = (MessageService) ARouter.getInstance().build("/message/MessageModel").navigation();
    substitute.userService = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
  }
}
