/*
 * Exposes text-to-speech to Weex through a TtsService fetched with h_2.c. speakText plays the
 * text, and stopSpeak pauses it. The activity lifecycle hooks pause speech on pause, resume it on
 * resume, and destroy the service on destroy. Every hook checks ttsUtil for null, so lifecycle
 * events before the first speakText do nothing.
 */
package com.eldero.android.weex.voice;

import android.support.v4.media.session.h_2;

import com.eldero.android.service.TtsService;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;

public class TtsModule extends WeexModule {

    private TtsService ttsUtil;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (ttsUtil != null) {
            ttsUtil.TTSDestroy();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (ttsUtil != null) {
            // Pauses only while speech is playing, so an idle service is left alone.
            if (ttsUtil.isSpeaking()) {
                ttsUtil.TTSonPause();
            }
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (ttsUtil != null) {
            if (ttsUtil.isStartSpeaking()) {
                ttsUtil.TTSResume();
            }
        }
    }

    @JSMethod
    public void speakText(String content) {
        // Without a context nothing is fetched or spoken.
        if(mWXSDKInstance.getContext() == null) return;
        ttsUtil = h_2.c(TtsService.class);
        if (ttsUtil != null){
            ttsUtil.TTSplay(content);
        }
    }

    @JSMethod
    public void stopSpeak() {
        if (ttsUtil != null) {
            ttsUtil.TTSPause();
        }
    }
}
