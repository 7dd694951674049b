/*
 * Runs speech recognition for a Weex page. getSpeechString stores the callback, gets a
 * SpeechService through h_2.c, and asks for RECORD_AUDIO. A MediaPermissionConsumer receives the
 * result, and the static invokeGetSpeechStringCallback passes it to handleSpeechPermission. When
 * permission is granted and the service exists, recognition starts with a listener. Each result
 * goes through parseVoice, which joins the recognized words and replies through the callback
 * field. The subscription is disposed on activity destroy.
 */
package com.eldero.android.weex.voice;

import android.app.Activity;
import android.support.v4.media.session.h_2;

import com.eldero.android.listener.OnRecognizerListener;
import com.eldero.android.product.module.MediaPermissionConsumer;
import com.eldero.android.service.SpeechService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class SpeechModule extends WeexModule {

    private JSCallback callback;
    private Disposable mDisposable;
    private SpeechService speechUtil;

    /**
     * Exceptions from handleSpeechPermission are rethrown unchecked through sneakyThrow.
     */
    public static void invokeGetSpeechStringCallback(SpeechModule module, Activity activity, JSCallback extra, Boolean aBoolean) {
        try {
            module.handleSpeechPermission(activity, extra, aBoolean);
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The callback parameter hides the field: recognizer errors go to this argument, while
     * parseVoice replies through the field set by getSpeechString.
     */
    private void handleSpeechPermission(Activity activity, JSCallback callback, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // A denied permission and a missing service both fall through to the same permission
            // error below.
            if(speechUtil != null) {
                speechUtil.start(activity, new OnRecognizerListener() {
                    @Override
                    public void onError(int errorCode, String info) {
                        WeexCallback.error(callback,"拼写失败,error code:"+errorCode);
                    }

                    @Override
                    public void onResult(String result, boolean isLast) {
                        // isLast is ignored, so every onResult call sends its own success reply to
                        // JS.
                        parseVoice(result);
                    }
                });
                return;
            }
        }
        WeexCallback.error(callback,"未开启录音权限");

    }

    /**
     * Joins the first candidate of each word. For example,
     * {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} yields "hello". Any other candidates in
     * "cw" are skipped.
     */
    private void parseVoice(String json){
        try {
            StringBuilder ret = new StringBuilder();
            JSONObject jo = new JSONObject(json);
            JSONArray jsonArray = jo.getJSONArray("ws");
            for (int i = 0;i< jsonArray.length();i++){
                JSONArray jsonWS = jsonArray.getJSONObject(i).getJSONArray("cw");
                JSONObject jsonCW = jsonWS.getJSONObject(0);
                String word = jsonCW.getString("w");
                ret.append(word);
            }
            WeexCallback.success(callback,ret.toString(),"拼写成功");
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing "ws", "cw" or "w" entry ends here with an error reply.
            WeexCallback.error(callback,"解析语音失败");
        }
    }

    @JSMethod
    public void getSpeechString(JSCallback callback) {
        this.callback = callback;
        Activity activity = (Activity)mWXSDKInstance.getContext();
        RxPermissions requester = new RxPermissions(activity);
        // The service is fetched again on each call, replacing the previous reference.
        speechUtil = h_2.c(SpeechService.class);
        mDisposable = requester.request(
                "android.permission.RECORD_AUDIO")
                .subscribe(new MediaPermissionConsumer(SpeechModule.this,activity,callback,1));
    }

    @Override
    public void onActivityDestroy() {
        // Disposes the permission subscription before the base class tears down.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
