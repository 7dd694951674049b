/*
 * Starts a dictation session on the iFlytek SpeechRecognizer and forwards its results and errors
 * to the caller's OnRecognizerListener. Each start call creates a new recognizer. Volume, speech
 * begin/end and event callbacks are ignored.
 */
package com.eldero.android.product.arouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.listener.OnRecognizerListener;
import com.eldero.android.service.SpeechService;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 描述 : 语音听写，交给讯飞听写引擎；结果（讯飞的 JSON）和错误原样交给调用方。
 */
@Route(path = "/product/SpeechImp")
public class SpeechImp implements SpeechService {

    @Override
    public void start(Activity activity, OnRecognizerListener listener) {
        // The recognizer is created with a null init listener and is not kept in a field, so this
        // class has no later handle on it to stop or cancel the session.
        SpeechRecognizer.createRecognizer(activity, null).startListening(new RecognizerListener() {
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
                // Results can arrive in several pieces. isLast is passed through so the listener
                // knows when the final chunk of the recognition JSON has come.
                listener.onResult(result.getResultString(), isLast);
            }

            @Override
            public void onError(SpeechError error) {
                listener.onError(error.getErrorCode(), error.getErrorDescription());
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    @Override
    public void init(Context context) {
    }
}
