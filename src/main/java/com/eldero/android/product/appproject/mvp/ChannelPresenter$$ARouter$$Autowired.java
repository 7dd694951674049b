/*
 * Implements ARouter's ISyringe to fill a ChannelPresenter's service fields. inject() casts its
 * argument to ChannelPresenter, so any other type throws ClassCastException, then assigns each of
 * the five service fields the result of d_2.c for the route string named in that field's
 * @Autowired annotation. The presenter checks these fields for null and returns early when one it
 * needs is missing.
 */
package com.eldero.android.product.appproject.mvp;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.channel.ChannelService;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;

public class ChannelPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    ChannelPresenter substitute = (ChannelPresenter)target;
    substitute.channelService = (ChannelService) d_2.c("/channel/ChannelModel");
    substitute.jissdkService = (JissdkService) d_2.c("/jissdk/JissdkModel");
    substitute.pushService = (UmPushService) d_2.c("/umpush/UmPushConfig");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
    substitute.analyticsService = (AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
  }
}
