package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.FingerprintCallback;

/**
 * Fingerprint provider resolved by ARouter path (/biometric/FingerprintManager).
 */
public interface FingerprintService extends IProvider {
  /**
   * 开始指纹验证，结果通过 callback 返回
   */
  void build(Activity activity, FingerprintCallback fingerprintCallback);

  /**
   * 取消正在进行的指纹验证
   */
  void cancellationSignal();
}
