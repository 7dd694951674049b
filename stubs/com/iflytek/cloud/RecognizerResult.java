// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a host SDK not served here): one dictation
// result, the SDK's JSON text ({"ws":[{"cw":[{"w":"..."}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
