/*
 * Collects dictation from a speech recognizer into the shared controller.sb buffer and sends the
 * full text to callbackId once the final result arrives. onBeginOfSpeech has to run before any
 * result, because it creates the buffer that onResult appends to. Each new utterance therefore
 * starts from empty text.
 */
package com.belrebex.miniapp;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.miniapp.model.JsonParser;
import com.belrebex.miniapp.model.XFResult;
import com.belrebex.minisinglesdk.utils.ResponeUtil;

class SpeechRecognizerListener implements RecognizerListener {
    final MiniController controller;
    final String callbackId;

    SpeechRecognizerListener(MiniController controller, String callbackId) {
        this.controller = controller;
        this.callbackId = callbackId;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onBeginOfSpeech() {

        Log.d("tag", "@@@@ onBeginOfSpeech");

        controller.sb = new StringBuilder();
    }

    @Override
    public void onEndOfSpeech() {
        Log.d("tag", "@@@@ onEndOfSpeech");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Each partial result arrives as JSON, which JsonParser reduces to plain text before it is
        // appended.
        String text = JsonParser.parseIatResult(results.getResultString());

        Log.d("tag", "@@@@ text:" + text + " isLast:" + isLast);

        // partial results accumulate until the last one arrives
        controller.sb.append(text);

        if (isLast) {
            // Example: partials "Hello" then "world", with isLast true on the second, send an
            // XFResult built from "Helloworld"; no separator is added.
            XFResult result = new XFResult(controller.sb.toString());
            ResponeUtil.callJsNew(controller.mWebview,callbackId, CommonUtils.toJson(result));
        }
    }

    @Override
    public void onError(SpeechError speechError) {

        Log.d("tag", "@@@@ onError " + speechError.getPlainDescription(true));
    }

    @Override
    public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

    }
}
