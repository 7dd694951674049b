/*
 * Fills the service fields of the ChannelPresenter passed to inject. Each field gets the object
 * obtained for its route path, cast to the field's type. The paths must match the @Route and
 * @Autowired names, so a path changed on one side must change here too. target must be a
 * ChannelPresenter, or the cast throws ClassCastException.
 */
package com.eldero.android.channel;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;

public class ChannelPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    ChannelPresenter substitute = (ChannelPresenter)target;
    substitute.channelService = (ChannelService) androidx.activity.d_2.c("/channel/ChannelModel");
    substitute.jissdkService = (JissdkService) androidx.activity.d_2.c("/jissdk/JissdkModel");
    substitute.pushService = (UmPushService) androidx.activity.d_2.c("/umpush/UmPushConfig");
    substitute.userService = (UserService) androidx.activity.d_2.c("/user/UserModel");
    substitute.analyticsService = (AnalyticsService) androidx.activity.d_2.c("/jmuba/AnalyticsModel");
  }
}
