/*
 * Sets the router-injected fields of HomeCenterFragment: inject casts its target, then assigns
 * versionUpdateService and factoryService the results of d_2.c for their route paths, each cast to
 * the field's type.
 */
package com.eldero.android.product.appproject;

import android.support.v4.media.session.h_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.channel.FactoryService;
import com.eldero.android.service.VersionUpdateService;

public class HomeCenterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a HomeCenterFragment.
    HomeCenterFragment substitute = (HomeCenterFragment)target;
    substitute.versionUpdateService = (VersionUpdateService) androidx.activity.d_2.c("/appupdate/VersionUpdate");
    substitute.factoryService = (FactoryService) androidx.activity.d_2.c("/channel/FragmentFactory");
  }
}
