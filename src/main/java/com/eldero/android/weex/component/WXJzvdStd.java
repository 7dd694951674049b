/*
 * Extends the standard JZVD player to forward play and pause state changes to one optional
 * listener, after the base class has handled them.
 */
package com.eldero.android.weex.component;

import android.content.Context;

import cn.jzvd.JzvdStd;

/**
 * 描述 : weex video 组件使用的播放器，开始播放和暂停时通知 VideoPlayListener。
 */
public class WXJzvdStd extends JzvdStd {

    public interface VideoPlayListener {
        void onStart();

        void onPause();
    }

    private VideoPlayListener mVideoPlayListener;

    public WXJzvdStd(Context context) {
        super(context);
    }

    public void setOnVideoPlayListener(VideoPlayListener listener) {
        mVideoPlayListener = listener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // With no listener set, the player behaves as plain JzvdStd. Each setOnVideoPlayListener
        // call replaces the previous listener.
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onStart();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onPause();
        }
    }
}
