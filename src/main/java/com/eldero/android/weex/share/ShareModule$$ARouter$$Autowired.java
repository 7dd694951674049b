/*
 * ARouter injector for ShareModule: inject casts the target to ShareModule, so any other type
 * throws. It then fills shareService with what d_2.c returns for "/share/ShareUtils", the path
 * named by the field's Autowired annotation.
 */
package com.eldero.android.weex.share;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

public class ShareModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    ShareModule substitute = (ShareModule)target;
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
  }
}
