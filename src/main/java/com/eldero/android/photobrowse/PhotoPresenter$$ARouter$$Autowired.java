/*
 * Fills a PhotoPresenter's four service fields by looking each up through d_2.c with the route
 * path named in that field's @Autowired annotation. inject casts its target to PhotoPresenter, so
 * any other object fails with ClassCastException.
 */
package com.eldero.android.photobrowse;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.PariseService;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.UserService;

public class PhotoPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    PhotoPresenter substitute = (PhotoPresenter)target;
    substitute.collectService = (CollectService) d_2.c("/collect/CollectModel");
    // The same path PhotoModel is registered under with @Route.
    substitute.photoService = (PhotoService) d_2.c("/photobrowse/PhotoModel");
    substitute.pariseService = (PariseService) d_2.c("/praise/PariseModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
