/*
 * Fills the injectable fields of the HomeCenterFragment passed as target, giving each service
 * field the object looked up by its route path. A target of any other type throws
 * ClassCastException at the cast on the next line.
 */
package com.eldero.android.channel;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.VersionUpdateService;

public class HomeCenterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)h_2.c(SerializationService.class);
    HomeCenterFragment substitute = (HomeCenterFragment)target;
    substitute.versionUpdateService = (VersionUpdateService)androidx.activity.d_2.c("/appupdate/VersionUpdate");
    substitute.factoryService = (FactoryService)androidx.activity.d_2.c("/channel/FragmentFactory");
  }
}
