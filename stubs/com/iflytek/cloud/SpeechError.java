// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a host SDK not served here): an SDK error code
// and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code) {
        super(code == SpeechRecognizer.ERROR_COMPONENT_NOT_INSTALLED ? "没有安装语音组件" : "语音服务错误");
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
