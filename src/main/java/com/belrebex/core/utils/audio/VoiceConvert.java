/*
 * Converts a recorded audio file to text with the iFlytek SpeechRecognizer and exposes the result
 * as an RxJava Observable through a shared instance. Nothing runs until subscription, and each
 * subscriber gets a new recognizer. The recognizer is given a listener first, then the whole
 * file's bytes, then the end of input. The listener's results build one string that is emitted
 * once and followed by completion; recognizer errors, JSON errors and read failures end the stream
 * with onError.
 */
package com.belrebex.core.utils.audio;

import android.os.Bundle;

import com.belrebex.component.ApplicationContext;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import io.reactivex.Observable;

/**
 * Turns a voice recording into text: the recording is handed to the iFlytek recogniser, whose
 * words (the first candidate of each) or error end the observable.
 */
public class VoiceConvert {

    /**
     * Holds no fields, so the one instance can serve all callers.
     */
    private static final VoiceConvert INSTANCE = new VoiceConvert();

    public static VoiceConvert getInstance() {
        return INSTANCE;
    }

    public Observable<String> getVoiceContent(String path) {
        return Observable.create(emitter -> {
            // A null path gives a FileNotFoundException with the message "null".
            if (path == null || !new File(path).isFile()) {
                emitter.onError(new FileNotFoundException(String.valueOf(path)));
                return;
            }
            // Shared by the listener callbacks, which add to it across partial results.
            StringBuilder text = new StringBuilder();
            SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(ApplicationContext.getInstance(), null);
            recognizer.setParameter("audio_source", "-1"); // the audio is written by the app, not taken from the microphone
            // The listener is registered before any audio is written, so no result arrives
            // unheard.
            recognizer.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }

                @Override
                public void onBeginOfSpeech() {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onResult(RecognizerResult result, boolean isLast) {
                    try {
                        // Each result holds "ws", a list of words, each with its candidates in
                        // "cw"; only the first candidate's "w" is kept. For example, ws
                        // [{cw:[{w:"ni"},{w:"nee"}]},{cw:[{w:"hao"}]}] adds "nihao".
                        JSONArray words = new JSONObject(result.getResultString()).getJSONArray("ws");
                        for (int i = 0; i < words.length(); i++) {
                            text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
                        }
                    } catch (JSONException e) {
                        emitter.onError(e);
                        return;
                    }
                    // Earlier results only add to the text; the last one emits it whole and
                    // completes.
                    if (isLast) {
                        emitter.onNext(text.toString());
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    emitter.onError(error);
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });
            // The file is read whole into one buffer. A read failure thrown here reaches the
            // subscriber as onError through Observable.create.
            byte[] audio = new byte[(int) new File(path).length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                in.readFully(audio);
            }
            recognizer.writeAudio(audio, 0, audio.length);
            // Marks the end of the written audio, after which the recognizer sends its final
            // result.
            recognizer.stopListening();
        });
    }
}
