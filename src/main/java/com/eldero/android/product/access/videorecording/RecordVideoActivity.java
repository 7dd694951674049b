/*
 * Records a short video of the user reading a given statement, plays it back in a loop, and
 * returns the file, a cover image and metadata to the caller. MediaRecorderUtils drives the camera
 * and calls back through onCameraListener and CameraVideoListener, while VideoRecorderBtn reports
 * start and finish presses. The screen moves between three modes: init shows the preview and
 * record button, recording hides the controls, and finish shows playback with cancel and confirm.
 * Playback draws on a TextureView whose Surface comes from its listener and is handed to a
 * MediaPlayer on a PlayerVideo thread.
 */
package com.eldero.android.product.access.videorecording;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.complat.JLog;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.util.DeviceUtils;
import com.eldero.android.product.access.videorecording.view.AspectFrameLayout;
import com.eldero.android.product.access.videorecording.view.AutoFitSurfaceView;
import com.eldero.android.product.access.videorecording.view.VideoRecorderBtn;
import com.eldero.android.widget.dialog.JmDialog;

import java.io.File;
import java.text.MessageFormat;

public class RecordVideoActivity extends AppCompatActivity implements
        VideoRecorderBtn.VideoRecorderListener,
        onCameraListener, CameraVideoListener, View.OnClickListener {

    public static final int REQUEST_CODE = 45623;  //录屏
    /**
     * The caller puts a Bundle under BUNDLE holding MAXTIME, DIRECTION and CONTENT; initData reads
     * it before the recorder is initialised.
     */
    public static final String BUNDLE = "bundle";
    public static final String MAXTIME = "MAX_TIME";
    public static final String DIRECTION = "DIRECTION";
    public static final String CONTENT = "CONTENT";

    private ImageView mBackIv;//返回键
    private VideoRecorderBtn mRecorderBtn;//录屏按钮
    private AspectFrameLayout mPreviewContainer;//预览集合的容器，宽高都已经确定了宽高比例
    private MediaRecorderUtils mMediaRecorderUtils;//拍摄工具类
    private boolean isRecording;//正在录屏
    private ImageView mSwitchView;//切换摄像头按钮
    private TextureView mVideoView;//视频播放的view
    private TextView mContentTv;//顶部展示的文字
    private View mTopBgView;//顶部黑色背景
    private TextView mHintTv;//提示文字
    private TextView mCancelTv;//取消
    private TextView mConfirmTv;//确定
    /**
     * Passed to the record button. Stays 0 when the bundle is missing or has no MAXTIME, because
     * Bundle.getInt defaults to 0.
     */
    private int maxTime = 0;//录制最大时间
    /**
     * Only the exact value "front" selects the front camera in init. If a bundle is present but
     * has no DIRECTION, this becomes null, which selects the rear camera.
     */
    private String direction = "front";
    private String content = "本次不动产转义行为是本人真实意思表示，提供的材料均为真实、合法、有效。";

    private Surface mSurface;//视频播放的画布
    private int currentPosition;//播放器暂停时的位置
    /**
     * volatile because PlayerVideo assigns it on a background thread, while lifecycle and surface
     * callbacks read and release it on the main thread.
     */
    private volatile MediaPlayer mMediaPlayer;//播放器
    private boolean isFacing;//判断前置摄像头还是后置摄像头
    /**
     * Whole seconds: the prepared file's duration in ms divided by 1000, capped at 10 in
     * onVideoOver.
     */
    private int mDuration;//录制时长 单位秒
    /**
     * Set in onVideoRecordStop. onVideoOver and PlayerVideo both read the recorded file from this
     * path.
     */
    private String absolutePath = "";//保存的录制视频地址
    /**
     * Preview size, with cameraH holding the longer side, set in onCameraOpened. A texture that
     * becomes available earlier receives 0, 0 as its buffer size.
     */
    private int cameraH = 0, cameraW = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtils.showShort("正在加载录屏文件...");
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A TextureView only renders in a hardware-accelerated window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_record_video);

        // Must run before init so the direction from the caller reaches the recorder.
        initData();
        mMediaRecorderUtils = new MediaRecorderUtils();
        mMediaRecorderUtils.setCameraListener(this);
        mMediaRecorderUtils.setCameraVideoListener(this);
        mMediaRecorderUtils.init(this, "front".equals(direction));
        mRecorderBtn = findViewById(R.id.vrb_btn);
        mPreviewContainer = findViewById(R.id.layout_aspect);
        mVideoView = findViewById(R.id.vide_privew);
        mTopBgView = findViewById(R.id.top_view);
        mBackIv = findViewById(R.id.iv_back);
        mSwitchView = findViewById(R.id.iv_switch_camera);
        mContentTv = findViewById(R.id.vide_text);
        mHintTv = findViewById(R.id.tv_hint_text);
        mCancelTv = findViewById(R.id.tv_cancel);
        mConfirmTv = findViewById(R.id.tv_confirm);

        mContentTv.setText("请对着镜头读出以下一段文字并录制视频：" + content);
        mRecorderBtn.setMaxTime(maxTime);
        mRecorderBtn.setListener(this);
        mBackIv.setOnClickListener(this);
        mSwitchView.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.INVISIBLE);

        mVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                // The buffer width gets cameraH, the longer side, and the height gets cameraW; a
                // 1280x720 preview gives 1280 by 720.
                surface.setDefaultBufferSize(cameraH, cameraW);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                surface.setDefaultBufferSize(cameraH, cameraW);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is stopped and released first because its Surface is gone. Returning
                // true lets the TextureView release the SurfaceTexture itself.
                mSurface = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {//关闭界面
            backClick();


        } else if (v.getId() == R.id.iv_switch_camera) {//切换摄像头
            mMediaRecorderUtils.switchCamera();
        } else if (v.getId() == R.id.tv_cancel) {//取消录制，重新来
            File outputFile = mMediaRecorderUtils.getOutputFile();
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            setInitMode();

        } else if (v.getId() == R.id.tv_confirm) {//确定录制
            confirmClick();

        }
    }

    //初始化数据
    private void initData() {
        if (getIntent() != null) {
            Bundle bundleExtra = getIntent().getBundleExtra(BUNDLE);
            if (bundleExtra != null) {
                maxTime = bundleExtra.getInt(MAXTIME);
                direction = bundleExtra.getString(DIRECTION);
                content = bundleExtra.getString(CONTENT);
            }
        }
    }

    //确定后删除文件
    public void deleteAndFinish(File outputFile, int resultCode, String path, String fileUrl) {
        // Runs from the exit dialog's positive button. The file is removed before the activity
        // finishes with RESULT_OK and no data.
        outputFile.delete();
        finishActivity();
    }

    private void confirmClick() {
        File outputFile = mMediaRecorderUtils.getOutputFile();
        // A confirm before any recording file exists is ignored.
        if (!outputFile.exists()) {
            return;
        }

        String videoFileUrl = outputFile.getAbsolutePath();
        // Splits the path at the last separator: /a/b/v.mp4 gives folder /a/b and name v.mp4. The
        // name without its extension, v, names the cover image.
        int videoFileUrlIndex = videoFileUrl.lastIndexOf(File.separator);
        String videoFolder = videoFileUrl.substring(0, videoFileUrlIndex);
        String videoFileName = videoFileUrl.substring(videoFileUrlIndex + 1);

        // 获取视频截图
        File fileImage = CommonUtils.getOutputImageFile(this, videoFileName.substring(0, videoFileName.lastIndexOf(".")));
        Bitmap bitmap = CommonUtils.getVideoThumb(outputFile.getAbsolutePath());

        // No result is set when no frame can be read, so the user stays on the finish screen.
        if (bitmap == null) { // 视频不存在或视频损坏等导致视频截图失败
            return;
        }

        // The result is returned and the activity finished only if the cover (quality 100) is
        // written. Otherwise the screen stays and only the log line runs.
        if (CommonUtils.writeBitmap(fileImage.getAbsolutePath(), bitmap, 100)) {
            bitmap.recycle();
            Intent resultIntent = new Intent();
            // Extras for the caller: duration in seconds, video path and byte size, cover path,
            // and the cover bitmap's width and height as the video dimensions.
            resultIntent.putExtra("duration", mDuration);
            resultIntent.putExtra("videoPath", outputFile.getAbsolutePath());
            resultIntent.putExtra("videoSize", outputFile.length());
            resultIntent.putExtra("coverPath", fileImage.getAbsolutePath());
            resultIntent.putExtra("videoWidth", bitmap.getWidth());
            resultIntent.putExtra("videoHeight", bitmap.getHeight());

            setResult(RESULT_OK, resultIntent);
            finish();
        }

        Log.i("recorderVideo", MessageFormat.format("录屏成功：视频目录: {0},文件名称：{1}", videoFolder, videoFileName));
    }

    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Without a recorded file the activity finishes at once. With one, the user must confirm
     * first, and confirming deletes the file. Either way the caller gets RESULT_OK with no data.
     */
    private void backClick() {
        if (mMediaRecorderUtils == null) {
            finishActivity();
            return;
        }
        final File outputFile = mMediaRecorderUtils.getOutputFile();
        if (outputFile == null || !outputFile.exists()) {
            finishActivity();
        } else {
            new JmDialog.Builder(this)
                    .setMessage("是否确定退出")
                    .setPositiveButton("确定", (resultCode, path, fileUrl) -> deleteAndFinish(outputFile, resultCode, path, fileUrl))
                    .setNegativeButton("取消", (resultCode, path, fileUrl) -> emptyCallback(resultCode, path, fileUrl))
                    .create(false).show();

        }
    }

    /**
     * No-op handler for the dialog's cancel button.
     */
    public static void emptyCallback(int resultCode, String path, String fileUrl) {
    }

    //录屏完毕完毕
    private void onVideoOver() {
        // If the activity was already destroyed when the stop arrives, the file has no screen to
        // review it on, so it is deleted.
        if (isDestroyed()) {
            File file = new File(absolutePath);
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        // isRecording is set only in onRecordStart, so a stop without a button-started take is
        // ignored. Clearing it here means each take is processed once.
        if (isRecording) {//没有点击录制按钮就返回了
            isRecording = false;
            // valid stays true if reading the file throws, and becomes false only after prepare
            // succeeds. So !valid means the file could be opened.
            boolean valid = true; //录制时长过短
            try {
                File mp4 = new File(absolutePath);
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(this, Uri.fromFile(mp4));
                player.prepare();
                // Truncates ms to whole seconds: 999 ms gives 0 and is rejected, while 12500 ms
                // gives 12 and is then capped to 10.
                mDuration = player.getDuration() / 1000;
                player.release();
                valid = false;  //视频没有异常和无效时，该变量为false
            } catch (Exception e) {
                //文件无效
            }
            if (mDuration >= 1 && !valid) {   //有效视频，进入下一步
                if (mDuration > 10) mDuration = 10;
                setFinishMode();
            } else {  //无效视频或时长过短
                File file = new File(absolutePath);
                if (file.exists()) {
                    file.delete();
                }
                setInitMode();
                Toast.makeText(RecordVideoActivity.this, "录制失败，你的录制时长小于1s", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //开启一个线程播放视频
    public class PlayerVideo extends Thread {
        /**
         * The constructor is private, so only playVideo creates and starts this thread.
         */
        private PlayerVideo() {
        }

        @Override
        public void run() {
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(absolutePath);
                // Message 1 makes the main-thread handler show the loading toast, since this code
                // runs off the UI thread.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // Waits one second before attaching mSurface, which the TextureView listener sets
                // once the view made visible by setFinishMode has its texture.
                Thread.sleep(1000);

                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setLooping(true);
                // prepareAsync returns immediately. Playback starts in the prepared callback and
                // loops until the player is stopped.
                mMediaPlayer.setOnPreparedListener(mp -> mp.start());
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraOpenFail() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        Toast.makeText(this, "录制失败，请检查您的权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCameraOpened(Size supportedPreviewSizes, AutoFitSurfaceView preview) {

        //预览添加到容器中
        if (mPreviewContainer != null && preview != null) {
            mPreviewContainer.removeAllViews();
            mPreviewContainer.addView(preview);
            // Normalises so cameraH is the longer side: a 1280x720 or a 720x1280 preview both give
            // cameraH 1280 and cameraW 720.
            cameraH = supportedPreviewSizes.getHeight();
            cameraW = supportedPreviewSizes.getWidth();
            if (cameraH < cameraW) {
                cameraH = supportedPreviewSizes.getWidth();
                cameraW = supportedPreviewSizes.getHeight();
            }
            //设置容器的宽高比
            mPreviewContainer.setAspectRatio(((double) supportedPreviewSizes.getHeight()) / supportedPreviewSizes.getWidth());
            //设置预览的宽度可以填充屏幕，高度按预览的宽高比计算
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            float screenWidth = DeviceUtils.getScreenWidth(this);
            // The playback view fills the screen width, and its height follows the portrait ratio:
            // a 1080 px screen gives 1080 / 720 * 1280 = 1920.
            int showHeight = (int) (screenWidth / cameraW * cameraH);
            params.height = showHeight;
            params.width = (int) screenWidth;
            mVideoView.setLayoutParams(params);

            //初始化相机
            mMediaRecorderUtils.initCamera();

        }
    }


    @Override
    public void onCameraClosed(int cameraId) {
        if (mPreviewContainer != null) {
            mPreviewContainer.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaRecorderUtils.onResume();

        // Resumes playback that onPause paused, by starting and seeking to the saved position,
        // then clears it. A saved position of 0 counts as nothing to resume.
        if (mMediaPlayer != null && currentPosition > 0) {
            mMediaPlayer.start();
            mMediaPlayer.seekTo(currentPosition);
            currentPosition = 0;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mMediaRecorderUtils.onPause();
        // While playback runs, pausing only saves the position and pauses the player. Otherwise
        // the recorder is asked to stop recording.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            currentPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
        } else {
            mMediaRecorderUtils.stopVideoRecord();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaRecorderUtils.onDestroy();

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onRecordStart() {
        // Set before startVideoRecord so that onVideoOver accepts the take the recorder later
        // reports as stopped.
        isRecording = true;
        mMediaRecorderUtils.startVideoRecord();
    }

    @Override
    public void onRecordFinish() {
        mMediaRecorderUtils.stopVideoRecord();
    }

    @Override
    public void onVideoRecordStart() {
        // Switches the UI only after the recorder reports that recording has begun.
        setRecordingMode();
    }

    @Override
    public void onVideoRecordStop(final File file) {
        // A null file leaves the UI and absolutePath unchanged.
        if (file == null) {
            return;
        }
        absolutePath = file.getAbsolutePath();
        // The player thread starts in playVideo, only after onVideoOver accepts the file.
        JLog.i("videoRecorder", absolutePath);
        //判断前后摄像头需要让就图片翻转一下
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mMediaRecorderUtils.getCurrentCameraId(), info);
        // Takes from the front camera are mirrored in playback by flipping the view 180 degrees
        // about its Y axis.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            isFacing = true;
            mVideoView.setRotationY(180);
        }
        onVideoOver();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 17: {
                // For request code 17 the recorder is reinitialised only when every permission is
                // granted. An empty result array counts as all granted.
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    mMediaRecorderUtils.init(this, "front".equals(direction));
                } else {
                    Toast.makeText(this, "请给予所有权限", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }


    @Override
    public void releaseCameraPreview() {
        if (mPreviewContainer != null) {
            mPreviewContainer.removeAllViews();
        }
    }

    /**
     * 切换ui状态
     */
    private void setInitMode() {
        mPreviewContainer.setVisibility(View.VISIBLE);
        mTopBgView.setVisibility(View.VISIBLE);
        mBackIv.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.VISIBLE);
        mRecorderBtn.setVisibility(View.VISIBLE);
        mRecorderBtn.stopRecord();
        mHintTv.setVisibility(View.VISIBLE);
        mCancelTv.setVisibility(View.GONE);
        mConfirmTv.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        // The player is stopped but not released here; onDestroy or the surface-destroyed callback
        // releases it later.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    private void setRecordingMode() {
        final File outputFile = mMediaRecorderUtils.getOutputFile();
        // The recording controls are hidden only when the recorder has already created its output
        // file.
        if (outputFile != null && outputFile.exists()) {
            mHintTv.setVisibility(View.GONE);
            mTopBgView.setVisibility(View.GONE);
            mBackIv.setVisibility(View.GONE);
            mSwitchView.setVisibility(View.GONE);
            mRecorderBtn.startRecord();
        }

    }

    private void setFinishMode() {
        // Finish mode hides the preview, shows cancel and confirm, and starts looping playback of
        // absolutePath on a new PlayerVideo thread.
        mPreviewContainer.setVisibility(View.GONE);
        mTopBgView.setVisibility(View.VISIBLE);
        mBackIv.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.VISIBLE);
        mRecorderBtn.stopRecord();
        mRecorderBtn.setVisibility(View.GONE);
        mHintTv.setVisibility(View.GONE);
        mCancelTv.setVisibility(View.VISIBLE);
        mConfirmTv.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        playVideo();
        JLog.i("videoRecorder", absolutePath);
    }


    private void playVideo() {
        new PlayerVideo().start();
    }
}
