/*
 * Exposes recording, uploading and playback of audio to JavaScript as a Cordova plugin, handling
 * the actions startVoice, stopVoice, playVoice and stopPlayVoice. Recording takes several steps:
 * execute posts to the UI thread, startRecoderVoice checks the SD card and requests RECORD_AUDIO,
 * onPermissionResult calls start, and start sets up a WAV recorder whose listener stores the
 * finished file in soundFile. stopVoice stops the recorder and uploads that file, and answers with
 * the returned audio path. The fields isrecording, soundFile, mRecorder and mCallbackContext carry
 * state between these calls.
 */
package com.eldero.android.jssdk.voice;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.d_2;

import com.eldero.android.appupdate.CallbackDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.utils.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import audio.AudioRecorder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * @title             类的作用：js语音回调
 */
public class VoicePlugin extends CordovaPlugin {

    /**
     * The Player comes from Player.getInstance(), and all playback runs through its mediaPlayer
     * field.
     */
    private final Player player = Player.getInstance();
    /**
     * One object is reused for every upload, and each success overwrites the same four keys before
     * sending it.
     */
    private final JSONObject muijsonobject = new JSONObject();
    /**
     * Holds the callback of the latest execute call, and error() answers through it rather than
     * through a callback passed in.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Only the recorder listener registered in start sets this, and stopRecoderVoice and onDestroy
     * act only when it names an existing file.
     */
    private File soundFile;
    private AudioRecorder mRecorder;
    private boolean isrecording = false;
    /**
     * Holds the permission subscription so that onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Returns true, so Cordova treats the action as handled, but no result is ever sent to the
        // JavaScript callback.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        if ("startVoice".equals(action)) {
            if(!isrecording) {
                // Setup runs later on the UI thread and execute returns at once, so the result
                // comes asynchronously through the callback.
                cordova.getActivity().runOnUiThread(() -> executeStartRecord(this, callbackContext));
            }else{
                ToastUtils.showShort("正在录音！");
            }
            return true;
        } else if ("stopVoice".equals(action)) {
            stopRecoderVoice(callbackContext);
            return true;
        } else if ("playVoice".equals(action)) {
            // Throws JSONException out of execute when the first argument is missing or cannot be
            // read as a string.
            String path= args.getString(0);
            playVoice(path,callbackContext);
            return true;
        } else if ("stopPlayVoice".equals(action)) {
            stopPlayVoice();
            return true;
        }
        // Cordova reports an unknown action as invalid when execute returns false.
        return false;

    }

    /**
     * 开始录音
     */
    private void startRecoderVoice(final CallbackContext callbackContext) {
        // Without an SD card the method only shows a toast and sends no callback result.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        // The subscriber is a CallbackDispatcher built from this plugin, the callback and the
        // number 2.
        RxPermissions permissionRequester = new RxPermissions(cordova.getActivity());
        //申请录音权限
        mDisposable = permissionRequester.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new CallbackDispatcher(this,callbackContext,2));
    }

    /**
     * granted is a boxed Boolean, so a null value would throw on unboxing in the if.
     */
    private void onPermissionResult(CallbackContext callbackContext,Boolean granted){
        if (granted) {
            start(callbackContext);
        } else {
            // The denial is sent as a success payload {"result": message} through
            // mCallbackContext.
            error("未开启录音权限");
        }
    }
    /**
     * 停止录音
     */
    private void stopRecoderVoice(CallbackContext callbackContext) {
        // Does nothing, and sends nothing back, until the recorder listener has delivered an
        // existing file.
        if (soundFile != null && soundFile.exists()) {
            isrecording = false;
            mRecorder.stop();
            // The upload starts only after the recorder has been stopped, so the file is complete
            // when it is sent.
            uploadAudio(callbackContext);
        }
    }

    /**
     * 播放音频
     */
    private void playVoice(String path,final CallbackContext callbackContext){
        // A null or empty path still succeeds, with a message in place of a duration.
        if(path!=null&&!"".equals(path)) {
            try {
                // The Player is a shared instance, so it is reset first: setDataSource throws
                // while an earlier source is set, and only IOException is caught here.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(path);
                // Preparation is asynchronous, so the callback gets its duration only from the
                // prepared listener, once playback has started.
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mp -> {
                    player.mediaPlayer.start();
                    // Sends the clip length, converted by AudioTimeUtils from the player's
                    // milliseconds.
                    callbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
                });
                // Resetting on completion returns the shared player to idle for the next
                // playVoice.
                player.mediaPlayer.setOnCompletionListener(mp -> player.mediaPlayer.reset());
            } catch (IOException e) {
                // The error is only logged, and the JavaScript callback gets no answer.
                e.printStackTrace();
            }
        }else{
            callbackContext.success("没有音频");
        }
    }
    /**
     * 停止播放音频
     */
    private void stopPlayVoice(){
        // Stops playback and clears the source, and sends no callback result.
        player.mediaPlayer.reset();
    }

    private void upload(final CallbackContext callbackContext){
        // The value from d_2.a() is sent as uniquecode and also hashed into the token, so both
        // must come from this one call.
        long time = d_2.a();
        // The token is the MD5 hex string of the value, the literal TOKEN_SALT and the UUID,
        // joined in that order.
        String token = EncryptUtils.encryptMD5ToString(time + "TOKEN_SALT" + JssdkConfig.UUID);
        if (soundFile!=null && soundFile.exists()){
            // Sends a multipart form with the fields udid, uniquecode and tokenuuid, and the
            // recording under audiofile.
            HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                    .upForms("udid", JssdkConfig.UUID)
                    .upForms("uniquecode", time)
                    .upForms("tokenuuid", token)
                    .addFile("audiofile", soundFile)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onFail(int errType, String msg) {
                            // On network or server failure the user sees a toast and the
                            // JavaScript callback is not answered.
                            ToastUtils.showShort("音频保存到云端失败！" + msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (StringUtils.isEmpty(result)) {
                                ToastUtils.showShort("音频保存到云端失败！");
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(result);
                                // The response is nested: for example
                                // {"code":"200","data":"{\"result\":\"true\",\"voicejson\":\"p\"}"}
                                // succeeds with audioPath "p", because data is itself a JSON
                                // string that is parsed again.
                                String code = json.optString("code", "0");
                                if (code.equals("200")) {
                                    String data = json.optString("data", "");
                                    if (!StringUtils.isSpace(data)) {
                                        json = new JSONObject(data);
                                        String results = json.optString("result", "false");
                                        String localPath = json.optString("voicejson", "");
                                        // A non-200 code, empty data or any result other than
                                        // "true" or "false" ends with no toast and no callback.
                                        if ("true".equals(results)) {
                                            muijsonobject.put("result","true");
                                            muijsonobject.put("picPath","");
                                            muijsonobject.put("videoPath","");
                                            muijsonobject.put("audioPath",localPath);
                                            callbackContext.success(muijsonobject);
                                        } else if ("false".equals(results)) {
                                            ToastUtils.showShort("音频保存到云端失败！");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, and the callback stays unanswered.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    /**
     * 开始
     */
    private void start(CallbackContext callbackContext) {
        // The flag is set before setup and cleared in the catch, so a failed setup lets a later
        // startVoice try again.
        isrecording = true;
        try{
            mRecorder = AudioRecorder.getInstance();
            mRecorder.context = UtilsInit.getApp();
            Logger.a = true;
            //设置录音格式WAV
            AudioRecorder.changeFormat(RecordConfig.RecordFormat.WAV);
            RecordConfig recordConfig = RecordService.a;
            recordConfig.m();
            AudioRecorder.changeRecordConfig(recordConfig);
            RecordConfig recordConfigz = RecordService.a;
            recordConfigz.j();
            AudioRecorder.changeRecordConfig(recordConfigz);
            //设置声音文件存放
            RecordConfig recordConfigs = RecordService.a;
            // The path ends in a separator, so it works as a directory prefix inside the app's
            // music cache folder.
            recordConfigs.l(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator);
            // This is the only place soundFile gets a value, and stopVoice depends on it.
            RecordHelper.a().b = file -> setSoundFile(this, file);
            // Success is sent before mRecorder.start(), so JavaScript hears that recording started
            // even if start then throws.
            callbackContext.success("开始录音");
            mRecorder.start();
        }catch (Exception e){
            // A failure is only logged, and JavaScript gets no error.
            isrecording = false;
            e.printStackTrace();
        }
    }
    private void error(String messStr) {
        JSONObject out = new JSONObject();
        try {
            out.put("result",messStr);
            mCallbackContext.success(out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the device is offline the user sees a toast and the callback is not answered.
     */
    public void uploadAudio(final CallbackContext callbackContext) {
        //检测网络
        if (!NetworkUtils.isConnected()){
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        upload(callbackContext);
    }
    /**
     * These static forwarders give code outside the class, such as the lambda in execute, a way to
     * reach private members through an explicit plugin instance.
     */
    public static void setSoundFile(VoicePlugin voicePlugin,File soundFile){
        voicePlugin.soundFile = soundFile;
    }
    public static void executeStartRecord(VoicePlugin voicePlugin,CallbackContext callbackContext){
        voicePlugin.startRecoderVoice(callbackContext);
    }
    public static void handleRecordPermission(VoicePlugin voicePlugin,CallbackContext callbackContext,Boolean granted){
        voicePlugin.onPermissionResult(callbackContext,granted);
    }
    @Override
    public void onDestroy() {
        // Uses the same guard as stopRecoderVoice but skips the upload, so a recording in progress
        // is stopped and kept.
        if (soundFile!=null && soundFile.exists()){
            if (mRecorder!=null){
                mRecorder.stop();
            }
        }
        isrecording = false;
        // Disposing the subscription keeps a late permission result from reaching the destroyed
        // plugin.
        if(mDisposable!=null) mDisposable.dispose();
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
