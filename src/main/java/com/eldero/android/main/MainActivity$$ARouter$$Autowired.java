/*
 * Fills MainActivity's annotated fields from the intent that started it, and assigns
 * attachSideService from the object returned for the path named on that field. inject must be
 * given a MainActivity, or the cast throws.
 */
package com.eldero.android.main;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AttachSideService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.offlineMsg = substitute.getIntent().getBooleanExtra("offlineMsg", substitute.offlineMsg);
    // When the intent has no extras bundle, each field keeps its declared value, so url, jumpUrl
    // and jumpTitle stay empty strings.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.jumpUrl = substitute.getIntent().getExtras() == null ? substitute.jumpUrl : substitute.getIntent().getExtras().getString("jumpUrl", substitute.jumpUrl);
    substitute.jumpTitle = substitute.getIntent().getExtras() == null ? substitute.jumpTitle : substitute.getIntent().getExtras().getString("jumpTitle", substitute.jumpTitle);
    substitute.attachSideService = (AttachSideService) d_2.c("/main/AttachSideOnClick");
  }
}
