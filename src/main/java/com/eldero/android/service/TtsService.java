/*
 * Playback-control contract for a text-to-speech provider. Calls play, pause, resume, hide-pause
 * and destroy, and reads two flags that tell "session active" apart from "currently playing".
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Text-to-speech provider, looked up by type; may be null when no engine is present.
 * isSpeaking is true from TTSplay until the text ends or TTSDestroy; isStartSpeaking is true
 * while it is actually playing (not paused).
 */
public interface TtsService extends IProvider {
  /**
   * 开始朗读
   */
  void TTSplay(String text);

  /**
   * 暂停朗读
   */
  void TTSPause();

  /**
   * 恢复朗读
   */
  void TTSResume();

  /**
   * 页面不可见时暂停
   */
  void TTSonPause();

  /**
   * 停止并释放
   */
  void TTSDestroy();

  boolean isSpeaking();

  boolean isStartSpeaking();
}
