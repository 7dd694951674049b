/*
 * Records audio, uploads it and plays audio back for a Weex page. startRecord checks for an SD
 * card and an active recording, then asks for RECORD_AUDIO. The static invokeStartRecordCallback
 * passes the granted flag to handleRecordPermission, and start() configures the AudioRecorder
 * singleton and starts it. soundFile is set from outside through the static setSoundFile.
 * stopRecord needs that file, stops the recorder and uploads the file if the network is up.
 * startPlay and stopPlay drive the Player's MediaPlayer.
 */
package com.eldero.android.weex.voice;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.d_2;

import audio.AudioRecorder;

import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.main.CallbackDispatcher;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.utils.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class VoiceModule extends WXModule {

    private File soundFile;
    private final Player player = Player.getInstance();
    private AudioRecorder mRecorder;
    private Disposable mDisposable;
    /**
     * Guards startRecord against starting a second recording. start() sets it, and stopRecord, a
     * failed start and activity destroy clear it.
     */
    private boolean isrecording = false;

    /**
     * Exceptions from handleRecordPermission are rethrown unchecked through sneakyThrow.
     */
    public static void invokeStartRecordCallback(VoiceModule module, JSCallback extra, Boolean aBoolean) {
        try {
            module.handleRecordPermission(extra, aBoolean);
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * Static setter that gives outside code a way to store the recorded file. stopRecord and
     * upload do nothing useful until it is set.
     */
    public static void setSoundFile(VoiceModule module, File file) {
        module.storeSoundFile(file);
    }

    private void storeSoundFile(File file) {
        soundFile = file;
    }

    private void handleRecordPermission(JSCallback extra, 
                                        Boolean aBoolean)
            throws Exception {
        // Unboxes the flag, so a null Boolean throws rather than being treated as a denial.
        if (aBoolean) {
            start(extra);
        } else {
            WeexCallback.error(extra,"未开启录音权限");
        }
    }

    private void start(JSCallback callback) {
        isrecording = true;
        try {
            mRecorder = AudioRecorder.getInstance();
            mRecorder.context = UtilsInit.getApp();
            Logger.a = true;
            // 录音参数设置
            mRecorder.setFormat(RecordConfig.RecordFormat.WAV);
            RecordConfig config = RecordService.a;
            config.m();
            mRecorder.setConfig(config);
            RecordConfig nextConfig = RecordService.a;
            nextConfig.j();
            mRecorder.setConfig(nextConfig);
            // Recordings go to the music cache path, and the trailing separator marks it as a
            // directory.
            RecordService.a.l(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator);
            // Registers a dispatcher that holds this module on the recorder helper before
            // recording starts.
            RecordHelper.a().b = new ArticleActionDispatcher(28,this);
            mRecorder.start();
            WeexCallback.success(callback,"正在录音...");
        } catch (Exception e) {
            // On failure the flag is reset so that startRecord can be tried again. JS gets no
            // reply in this case.
            isrecording = false;
            e.printStackTrace();
        }
    }

    private void upload(JSCallback callback) {
        long uniquecode = d_2.a();
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + WeexConfig.UUID);
        // Without a recorded file the upload returns silently, and the callback is not called.
        if (soundFile == null || !soundFile.exists()) {
            return;
        }
        // The progress dialog is dismissed in both the failure and success handlers.
        final JmTipDialog voiceDialog = new JmTipDialog.Builder(mWXSDKInstance.getContext()).setIconType(1).setTipWord("正在上传录音...").create();
        voiceDialog.show();
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc").upForms("udid", WeexConfig.UUID).upForms("uniquecode", uniquecode).upForms("tokenuuid", tokenuuid).addFile("audiofile", soundFile).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // soundFile is cleared on either outcome, so a later stopRecord reports that
                // nothing was recorded until a new file is set.
                soundFile = null;
                voiceDialog.dismiss();
                ToastUtils.showShort("音频保存到云端失败！" + errorMsg);
            }

            @Override
            public void onSuccess(String object) {
                soundFile = null;
                voiceDialog.dismiss();
                if (StringUtils.isEmpty(object)) {
                    ToastUtils.showShort("音频保存到云端失败！");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String code = jsonObject.optString("code", "0");
                    if (code.equals("200")) {
                        String resultValue = jsonObject.optString("data", "");
                        if (!StringUtils.isSpace(resultValue)){
                            JSONObject data = new JSONObject(resultValue);
                            // "result" defaults to "false", so only an explicit "true" succeeds.
                            // The returned "voicejson" value goes back to JS under the key
                            // "audioPath".
                            String result = data.optString("result", "false");
                            String audioPath = data.optString("voicejson", "");
                            HashMap<String, String> reMap = new HashMap<>();
                            reMap.put("audioPath", audioPath);
                            if("true".equals(result)){
                                WeexCallback.success(callback, reMap, "音频保存到云端成功！");
                            }else {
                                WeexCallback.error(callback, "音频保存到云端失败！");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void uploadAudio(JSCallback callback) {
        // When offline only a toast is shown: the callback gets no reply, and soundFile is kept.
        boolean isOpenLocationOk = NetworkUtils.isConnected();
        if (!isOpenLocationOk) {
            Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            upload(callback);
        }
    }

    @Override
    public void onActivityDestroy() {
        // The recorder is stopped only when a file exists and a recorder was created.
        if(soundFile != null && soundFile.exists() && mRecorder != null) {
            mRecorder.stop();
        }
        isrecording = false;
        if(mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }


    @JSMethod
    public void startPlay(String audioPath, JSCallback callback) {
        // A null or empty path is reported as "no audio".
        if (audioPath != null && !"".equals(audioPath)) {
            try {
                // reset returns the player to idle so that setDataSource is allowed even after an
                // earlier playback.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(audioPath);
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    player.mediaPlayer.start();
                    // The duration is in milliseconds and is converted by AudioTimeUtils before it
                    // is sent as the success value.
                    int duration = player.mediaPlayer.getDuration();
                    // 音频时长
                    WeexCallback.success(callback,AudioTimeUtils.convertMilliSecondToSecond(duration),"音频时长");
                });

                player.mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    //播放完毕，修改播放状态
                    player.mediaPlayer.reset();
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                // An IllegalStateException from the player shows a "playing" toast instead of an
                // error reply.
                ToastUtils.showShort("播放中...");
                e.printStackTrace();
            }
        }else{
            WeexCallback.error(callback,"没有音频");
        }
    }

    @JSMethod
    public void startRecord(JSCallback callback) {
        // The SD card check comes first, and both early exits only show a toast without calling
        // the callback.
        if(!SDCardUtils.isSDCardEnable()){
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }else if(isrecording){
            ToastUtils.showShort("正在录音！");
            return;
        }
        Activity activity = (Activity)mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity).request(
                "android.permission.RECORD_AUDIO")
                .subscribe(new CallbackDispatcher(this, callback,3));

    }

    @JSMethod
    public void stopPlay() {
        player.mediaPlayer.reset();
    }

    @JSMethod
    public void stopRecord(JSCallback callback) {
        // If no file was set, this returns before clearing isrecording or stopping the recorder.
        if (soundFile == null || !soundFile.exists()) {
            ToastUtils.showShort("未录音");
            return;
        }
        isrecording = false;
        mRecorder.stop();
        uploadAudio(callback);
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
