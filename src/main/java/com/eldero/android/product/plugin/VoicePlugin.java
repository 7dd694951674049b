/*
 * Gives Cordova pages audio recording, playback and text-to-speech. Recording runs through the
 * shared AudioRecord singleton. Each execute call re-registers a listener bound to this plugin;
 * startVoice posts work to the UI thread, startRecoderVoice requests RECORD_AUDIO before start
 * calls OnRecorder(true), and stopVoice calls OnRecorder(false). When the recorder reports
 * onStopRecorder, the file is uploaded and the server's voice reference is returned. Playback uses
 * the MediaPlayer inside the Player singleton, and text-to-speech uses a TtsService that the
 * lifecycle callbacks pause, resume and destroy.
 */
package com.eldero.android.product.plugin;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.widget.Toast;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.utils.AudioRecord;
import com.eldero.android.service.TtsService;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class VoicePlugin extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    /**
     * A shared player: playVoice and stopPlayVoice reset its MediaPlayer, which stops whatever it
     * was playing.
     */
    private final Player player = Player.getInstance();
    /**
     * A single object is reused for every successful upload; its fields are overwritten each time
     * rather than recreated.
     */
    private final JSONObject muijsonobject = new JSONObject();
    private int count = 0;
    /**
     * Runs for at most 30 s with a tick every 1000 ms, so count rises about once per second of
     * recording. The count is only logged, and nothing here resets it, so it accumulates across
     * recordings.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            count++;
        }

        @Override
        public void onFinish() {
            Log.e("123", "count:" + count);
        }
    };
    private boolean isplay = false;
    /**
     * Set and cleared only by the recorder callbacks; startVoice reads it to refuse a second
     * recording while one is running.
     */
    private boolean isrecord = false;
    private Disposable mDisposable;
    private TtsService ttsUtil;
    /**
     * The last file reported by onStopRecorder, read by upload.
     */
    private File soundFile;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        this.mCallbackContext = callbackContext;
        // Runs for every action and replaces the AudioRecord listener, so the singleton reports to
        // this instance and its latest mCallbackContext.
        initAudioListener();
        if ("startVoice".equals(action)) {//开始录音
            if (!isrecord) {
                cordova.getActivity().runOnUiThread(new HumanFaceVoiceRunnable(this, callbackContext, 1));
            } else {
                ToastUtils.showShort("正在录音！");
            }
            return true;
        } else if ("stopVoice".equals(action)) {//停止录音
            stopRecoderVoice(callbackContext);
            return true;
        } else if ("playVoice".equals(action)) {//播放音频
            // If no source argument is given, args.getString(0) throws JSONException, which
            // execute passes on to Cordova.
            playVoice(args.getString(0), callbackContext);
            return true;
        } else if ("stopPlayVoice".equals(action)) {//停止播放音频
            stopPlayVoice();
            return true;
        } else if ("startPlayTextVoice".equals(action)) { //文字语音播报
            // The service is looked up again each time this action runs. If the lookup gives null,
            // or the text argument is missing, nothing is spoken and no reply is sent.
            ttsUtil = h_2.c(TtsService.class);
            if (ttsUtil != null) {
                try {
                    ttsUtil.TTSplay(args.getString(0));
                } catch (JSONException e) {

                }
            }
            return true;
        } else if ("stopSpeak".equals(action)) { //结束音频播放
            if (ttsUtil != null) {
                // Only pauses speech; the engine itself is released in onDestroy.
                ttsUtil.TTSPause();
            }
            return true;
        }
        return false;
    }

    private void initAudioListener() {
        AudioRecord.getInstance().setOnRecorderListener(new AudioRecord.OnRecorderListener() {
            @Override
            public void onStartRecorder() {
                countDownTimer.start();
                isrecord = true;
            }

            @Override
            public void onFailureRecorder() {
                if (AudioRecord.getInstance() != null) {
                    AudioRecord.getInstance().onCancelRecorder();
                }
                isrecord = false;
            }

            @Override
            public void onStopRecorder(File voiceFile) {
                // onFinish is called directly so the tick count is logged, and cancel then stops
                // the timer.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                isrecord = false;
                soundFile = voiceFile;
                // Uses the context of the most recent execute call, which is not necessarily the
                // call that started recording.
                uploadAudio(mCallbackContext);
            }

            @Override
            public void onCanceRecorderl() {
                if (AudioRecord.getInstance() != null) {
                    AudioRecord.getInstance().createFileName(false);
                }
                isrecord = false;
            }

            @Override
            public void onStartPlayer() {
                isplay = true;
            }

            @Override
            public void onFailurePlayer() {
                isplay = false;
            }

            @Override
            public void onFinishPlayer() {
                isplay = false;
            }

            @Override
            public void onStopPlayer() {
                isplay = false;
            }
        });
    }

    /**
     * Sends no reply itself; the result arrives later through onStopRecorder and the upload.
     */
    private void stopRecoderVoice(CallbackContext callbackContext) {
        AudioRecord.getInstance().OnRecorder(false);
    }

    private void startRecoderVoice(CallbackContext callbackContext) {
        // Without external storage, only a toast is shown and the permission is never requested.
        if (SDCardUtils.isSDCardEnable()) {
            mDisposable = new RxPermissions(cordova.getActivity())
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new VoiceConfirmListener(this,callbackContext));
        } else {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
        }
    }

    private void onRecordPermission(CallbackContext callbackContext, Boolean granted) throws Exception {
        if (granted) {
            start(callbackContext);
        } else {
            // A denial is sent through error() on mCallbackContext, not on the callbackContext
            // parameter.
            error("未开启录音权限");
        }
    }

    private void error(String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", reason);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void start(CallbackContext callbackContext) {
        AudioRecord.getInstance().OnRecorder(true);
    }

    /**
     * The page is answered only once playback starts, with getDuration (milliseconds) passed
     * through AudioTimeUtils.convertMilliSecondToSecond. A null or empty src is answered with
     * "没有音频".
     */
    private void playVoice(String src, CallbackContext callbackContext) {
        if (src != null && !"".equals(src)) {
            try {
                // setDataSource only works after a reset, so the player is reset first; any
                // earlier playback on the shared player is stopped.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(src);
                // Preparation is asynchronous, so start and the reply both happen inside the
                // prepared listener.
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mp -> {
                    player.mediaPlayer.start();
                    callbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
                });
                player.mediaPlayer.setOnCompletionListener(mp -> {
                    player.mediaPlayer.reset();
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            callbackContext.success("没有音频");
        }
    }

    private void stopPlayVoice() {
        // Reset stops playback and clears the data source; no reply is sent.
        player.mediaPlayer.reset();
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (ttsUtil != null) {
            ttsUtil.TTSDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        // Pauses only while speaking. onResume resumes only when isStartSpeaking returns true.
        if (ttsUtil != null && ttsUtil.isSpeaking()) {
            ttsUtil.TTSonPause();
        }
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        if (ttsUtil != null && ttsUtil.isStartSpeaking()) {
            ttsUtil.TTSResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void uploadAudio(CallbackContext callbackContext) {
        // Without a network, only a toast is shown and the recording is not sent.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        upload(callbackContext);
    }
    private void upload(CallbackContext callbackContext){
        long timestamp = androidx.activity.d_2.a();
        // Built the same way as the video token: the MD5 of the value from d_2.a(), the salt and
        // the device UUID, with that same value sent as uniquecode.
        String uuid = EncryptUtils.encryptMD5ToString(timestamp + "YOUR_UPLOAD_SALT" + JssdkConfig.UUID);
        if (soundFile != null && soundFile.exists()) {
            uploadFile(timestamp, uuid, callbackContext);
        }
    }

    private void uploadFile(long timestamp, String uuid, CallbackContext callbackContext) {
        // Sends the recording under "audiofile" to the same "mtwjsc" service the video upload
        // uses.
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", timestamp)
                .upForms("tokenuuid", uuid)
                .addFile("audiofile", soundFile)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        // Upload failures here only show a toast; the page receives no reply.
                        ToastUtils.showShort("音频保存到云端失败！" + msg);
                    }

                    @Override
                    public void onSuccess(String responses) {
                        if (com.eldero.android.complat.StringUtils.isEmpty(responses)) {
                            ToastUtils.showShort("音频保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {
                                String data = jsonObject.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    jsonObject = new JSONObject(data);
                                    String result = jsonObject.optString("result", "false");
                                    // The reference is read from "voicejson" and returned as
                                    // audioPath, with the other paths left empty, matching the
                                    // shape VideoPlugin returns.
                                    String audiojson = jsonObject.optString("voicejson", "");
                                    if ("true".equals(result)) {
                                        muijsonobject.put("result", "true");
                                        muijsonobject.put("picPath", "");
                                        muijsonobject.put("videoPath", "");
                                        muijsonobject.put("audioPath", audiojson);
                                        callbackContext.success(muijsonobject);
                                    } else if ("false".equals(result)) {
                                        ToastUtils.showShort("音频保存到云端失败！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 供回调类调用的入口
    public static void handleRecordPermission(VoicePlugin plugin, CallbackContext callbackContext, Boolean granted) {
        // Catches Throwable so this entry point needs no throws clause; the original exception is
        // thrown on unchanged.
        try {
            plugin.onRecordPermission(callbackContext, granted);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void startRecord(VoicePlugin plugin, CallbackContext callbackContext) {
        plugin.startRecoderVoice(callbackContext);
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the Throwable is thrown as it is; the declared return
        // value never exists.
        throw (T) thrown;
    }

}
