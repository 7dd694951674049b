/*
 * Sets the fingerprintService field of a BiometricsModule from a lookup keyed by its @Autowired
 * route path, and fetches a SerializationService into its own field.
 */
package com.eldero.android.weex.biometrics;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.FingerprintService;

public class BiometricsModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be a BiometricsModule or this cast throws ClassCastException.
    BiometricsModule substitute = (BiometricsModule)target;
    substitute.fingerprintService = (FingerprintService) d_2.c("/biometric/FingerprintManager");
  }
}
