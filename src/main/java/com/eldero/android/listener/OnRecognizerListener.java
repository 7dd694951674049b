package com.eldero.android.listener;

/**
 * 语音识别（听写）结果回调
 */
public interface OnRecognizerListener {

    /**
     * 识别出错
     *
     * @param errorCode 错误码
     * @param info      错误描述
     */
    void onError(int errorCode, String info);

    /**
     * 识别结果（JSON），一次识别可能分多次返回
     *
     * @param result 识别结果
     * @param isLast 是否最后一段
     */
    void onResult(String result, boolean isLast);
}
