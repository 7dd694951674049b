package com.belrebex.core.utils.audio;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.Observable;

/**
 * Turns a voice recording into text. The speech recogniser (a host SDK) is not part of this
 * build, so a recording that exists ends in "not available".
 */
public class VoiceConvert {

    private static final VoiceConvert INSTANCE = new VoiceConvert();

    public static VoiceConvert getInstance() {
        return INSTANCE;
    }

    public Observable<String> getVoiceContent(String path) {
        return Observable.create(emitter -> {
            if (path == null || !new File(path).isFile()) {
                emitter.onError(new FileNotFoundException(String.valueOf(path)));
            } else {
                emitter.onError(new UnsupportedOperationException("speech recognition not available"));
            }
        });
    }
}
