/*
 * Reads text aloud with Android's TextToSpeech. The engine is created lazily on the first speak,
 * and playback starts once its asynchronous initialisation reports success. A failed init is
 * remembered, so the next speak shuts that engine down and builds a fresh one. The speaking and
 * startSpeaking flags are shared between callers and the engine's callbacks.
 */
package com.eldero.android.product.arouter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.TtsService;

/**
 * 描述 : 语音朗读，用系统的 TextToSpeech。
 * 系统引擎不能暂停，所以暂停是停下、恢复是把这段文字从头再读一遍。
 * isSpeaking：从 TTSplay 到读完或 TTSDestroy；isStartSpeaking：正在读（未被暂停）。
 */
@Route(path = "/product/TtsImp")
public class TtsImp implements TtsService {
    /**
     * A fixed utterance id. The progress listener never compares it, so the end or error of any
     * utterance clears both flags.
     */
    private static final String UTTERANCE_ID = "TtsImp";

    private Context context;
    private TextToSpeech tts;
    private boolean ready;
    /**
     * Written from the engine's init and progress callbacks as well as from callers, hence
     * volatile.
     */
    private volatile boolean failed;
    private String text;
    private volatile boolean speaking;
    private volatile boolean startSpeaking;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void TTSplay(String text) {
        this.text = text;
        speaking = true;
        startSpeaking = true;
        speak();
    }

    @Override
    public void TTSPause() {
        startSpeaking = false;
        stop();
    }

    @Override
    public void TTSResume() {
        if (speaking) {
            startSpeaking = true;
            speak();
        }
    }

    /**
     * 页面不可见：停下，但记着在读，回到页面时 TTSResume 接着读
     */
    @Override
    public void TTSonPause() {
        // Unlike TTSPause, this leaves startSpeaking true. A pending engine init will still start
        // reading, isStartSpeaking still reports true, and speaking stays set for TTSResume.
        stop();
    }

    @Override
    public void TTSDestroy() {
        speaking = false;
        startSpeaking = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            ready = false;
        }
    }

    @Override
    public boolean isSpeaking() {
        return speaking;
    }

    @Override
    public boolean isStartSpeaking() {
        return startSpeaking;
    }

    /** 引擎就绪就读；未就绪时等初始化完成后再读 */
    private void speak() {
        // The previous init failed, so that engine is shut down and a new one is built below.
        if (tts != null && failed) {
            tts.shutdown();
            tts = null;
        }
        if (tts == null) {
            failed = false;
            tts = new TextToSpeech(context, status -> {
                ready = status == TextToSpeech.SUCCESS;
                // On init success with startSpeaking still set, speak runs again, now finds tts
                // non-null and ready, and starts the text. A TTSPause before init finishes means
                // nothing plays.
                if (ready && startSpeaking) {
                    speak();
                } else if (!ready) {
                    failed = true;
                    speaking = false;
                    startSpeaking = false;
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    speaking = false;
                    startSpeaking = false;
                }

                @Override
                public void onError(String utteranceId) {
                    speaking = false;
                    startSpeaking = false;
                }
            });
            // Returns without speaking; the text starts from the init callback instead.
            return;
        }
        if (ready && text != null) {
            // QUEUE_FLUSH drops whatever was being read, so a resume always restarts the text from
            // its first word.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        }
    }

    private void stop() {
        if (tts != null) {
            tts.stop();
        }
    }
}
