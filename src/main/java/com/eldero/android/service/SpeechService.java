package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.listener.OnRecognizerListener;

/**
 * Speech dictation provider, looked up by type; may be null when no engine is present.
 */
public interface SpeechService extends IProvider {
  /**
   * 开始听写，结果通过 listener 返回
   */
  void start(Activity activity, OnRecognizerListener listener);
}
