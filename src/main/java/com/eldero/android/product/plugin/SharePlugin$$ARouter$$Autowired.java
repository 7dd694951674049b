/*
 * Sets SharePlugin's shareService from d_2.c with the same "/share/ShareUtils" path named by its
 * @Autowired field, whenever ARouterHelper injects a plugin instance.
 */
package com.eldero.android.product.plugin;

import android.support.v4.media.session.h_2;
import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

//Generate Helper Class by ARouter-Compiler 
//This class is just help to invoke inject(Object). 
//You should never change this file.
public class SharePlugin$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // target must be a SharePlugin, or this cast throws ClassCastException.
    SharePlugin substitute = (SharePlugin)target;
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
  }
}
