// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a host SDK not served here): the dictation
// recogniser. The app has no speech engine, so starting always ends in the SDK's "component not installed"
// error (21001) through the caller's listener, and audio the caller writes is refused with that code.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    /** ErrorCode.ERROR_COMPONENT_NOT_INSTALLED of the SDK. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            // onInit runs inside this call, before the recogniser is returned, whereas the SDK
            // reports init later, once its engine has started.
            listener.onInit(ERROR_COMPONENT_NOT_INSTALLED);
        }
        return new SpeechRecognizer();
    }

    /** Returns the SDK's result code; the error also reaches the listener. */
    public int startListening(RecognizerListener listener) {
        if (listener != null) {
            listener.onError(new SpeechError(ERROR_COMPONENT_NOT_INSTALLED));
        }
        return ERROR_COMPONENT_NOT_INSTALLED;
    }

    /** Parameters (the audio source, ...) are taken; there is no engine they would change. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Audio written by the caller in place of the microphone's; no engine takes it. */
    public int writeAudio(byte[] data, int offset, int length) {
        return ERROR_COMPONENT_NOT_INSTALLED;
    }

    /** Ends the caller's audio; nothing was listening. */
    public void stopListening() {
    }
}
