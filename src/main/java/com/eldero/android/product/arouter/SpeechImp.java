package com.eldero.android.product.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.listener.OnRecognizerListener;
import com.eldero.android.service.SpeechService;

/**
 * 描述 : 语音听写。应用里没有听写引擎，每次开始都以错误回答。
 */
@Route(path = "/product/SpeechImp")
public class SpeechImp implements SpeechService {
    /** 听写不可用 */
    public static final int ERROR_UNAVAILABLE = -1;

    @Override
    public void start(Activity activity, OnRecognizerListener listener) {
        if (listener != null) {
            listener.onError(ERROR_UNAVAILABLE, "语音听写不可用");
        }
    }

    @Override
    public void init(Context context) {
    }
}
