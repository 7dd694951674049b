/*
 * One lazily built MediaPlayer shared by every caller in the process, tagged as media usage with
 * speech content; callers reach it through the public field and move it through its states
 * themselves.
 */
package com.eldero.android.widget.audioRecoder;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 描述 : 全局共用的音频播放器
 * 调用方直接操作 mediaPlayer（reset → setDataSource → prepareAsync → start）；
 * 出错时自动 reset 回到空闲状态，下一次 setDataSource 才能被接受。
 */
public class Player {

    private static volatile Player instance;

    public MediaPlayer mediaPlayer;

    private Player() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mp.reset();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
    }

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                // The second null check under the lock, together with the volatile field, stops
                // two racing first callers from each building a player.
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }
}
