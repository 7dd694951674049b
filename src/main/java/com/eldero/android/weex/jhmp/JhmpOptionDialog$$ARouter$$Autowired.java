/*
 * Fills a JhmpOptionDialog's shareService and jhmpCountService fields by casting what d_2.c
 * returns for "/share/ShareUtils" and "/weex/JhmpCountModel". The target must be a
 * JhmpOptionDialog, or the cast throws ClassCastException.
 */
package com.eldero.android.weex.jhmp;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

public class JhmpOptionDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    JhmpOptionDialog substitute = (JhmpOptionDialog)target;
    substitute.shareService = (ShareService)d_2.c("/share/ShareUtils");
    substitute.jhmpCountService = (JhmpCountService)d_2.c("/weex/JhmpCountModel");
  }
}
