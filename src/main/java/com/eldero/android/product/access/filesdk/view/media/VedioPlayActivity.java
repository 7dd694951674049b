/*
 * Plays a local video described by a VedioVo passed in the Intent. The MediaPlayer lives exactly
 * as long as the SurfaceView's surface: surfaceCreated builds it and prepares it asynchronously,
 * and surfaceDestroyed releases it. Returning to the screen after the surface is gone therefore
 * prepares and plays again from the start. prepared gates togglePlay until the player is ready,
 * and showState refreshes the play-state label after every start, pause or completion.
 */
package com.eldero.android.product.access.filesdk.view.media;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.model.VedioVo;
import com.eldero.android.product.databinding.ActivityVedioPlayBinding;

/**
 * 描述 : 本地视频播放页（X5 播放器不可用时使用）：SurfaceView + MediaPlayer，点画面或播放键暂停/继续，播完回到开头
 */
public class VedioPlayActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Intent extra key shared by startActivity and onCreate. The model travels as a Serializable
     * extra.
     */
    private static final String KEY_VEDIO = "vedio";

    private ActivityVedioPlayBinding binding;
    private MediaPlayer player;
    private VedioVo vedioVo;
    /**
     * True only between onPrepared and release. Calling start or pause on an unprepared
     * MediaPlayer is an illegal state, hence the guard in togglePlay.
     */
    private boolean prepared;

    public static void startActivity(Activity activity, VedioVo vedioVo) {
        Intent intent = new Intent(activity, VedioPlayActivity.class);
        intent.putExtra(KEY_VEDIO, vedioVo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVedioPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vedioVo = (VedioVo) getIntent().getSerializableExtra(KEY_VEDIO);
        // Without a path there is nothing to play, so the screen closes before any listener or
        // surface callback is attached.
        if (vedioVo == null || vedioVo.getVedioPath() == null) {
            finish();
            return;
        }
        binding.back.setOnClickListener(v -> finish());
        binding.playState.setOnClickListener(v -> togglePlay());
        binding.videoSurface.setOnClickListener(v -> togglePlay());
        // Player creation waits for this callback because setDisplay needs a live surface holder.
        binding.videoSurface.getHolder().addCallback(this);
    }

    private void togglePlay() {
        if (player == null || !prepared) {
            return;
        }
        // Each tap flips between pause and start, then refreshes the label.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        showState();
    }

    private void showState() {
        // A released or missing player counts as not playing, so the label shows play.
        boolean playing = player != null && player.isPlaying();
        binding.playState.setText(playing ? R.string.filesdk_icon_pause : R.string.filesdk_icon_play);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        player = new MediaPlayer();
        player.setDisplay(holder);
        // Playback starts automatically once preparation finishes, and the spinner hides at the
        // same moment.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            binding.progress.setVisibility(View.GONE);
            mp.start();
            showState();
        });
        player.setOnCompletionListener(mp -> {
            // Rewinds without restarting, so the player rests at the beginning and the label shows
            // play.
            mp.seekTo(0);
            showState();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            binding.progress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.filesdk_video_play_fail, Toast.LENGTH_SHORT).show();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(vedioVo.getVedioPath());
            player.prepareAsync();
        } catch (Exception e) {
            binding.progress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.filesdk_video_play_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (player != null) {
            // Pairs with creation in surfaceCreated. If the surface comes back, a new player is
            // built and prepared from scratch.
            player.release();
            player = null;
            prepared = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the activity leaves the foreground. If the surface is later destroyed too,
        // the player is released, and a return rebuilds it from the start.
        if (player != null && player.isPlaying()) {
            player.pause();
            showState();
        }
    }
}
