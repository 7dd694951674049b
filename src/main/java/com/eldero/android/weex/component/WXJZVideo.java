/*
 * Weex video component in which a WXJzvdStd player fills a FrameLayout host view. Page values
 * reach setProperty, which converts src, autoPlay, playStatus and poster and calls the matching
 * setter only for a non-null result. Each setter returns early while no host view exists. The
 * player's start and pause callbacks go back to the page as "start" and "pause" events, but only
 * when the page listens, and each event carries the new play status.
 */
package com.eldero.android.weex.component;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.eldero.android.loader.ImageLoader;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放 组件
 */

public class WXJZVideo extends WXComponent<FrameLayout> {
	/**
	 * Created together with the host view in initComponentHostView; each setter checks getHostView
	 * before touching it.
	 */
	private WXJzvdStd mJZVideo;

	public WXJZVideo(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
	}

	public WXJZVideo(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
		super(instance, parent, type, basicComponentData);
	}

	@Override
	public FrameLayout initComponentHostView(Context context) {
		FrameLayout parentLayout = new FrameLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mJZVideo = new WXJzvdStd(context);
		mJZVideo.setLayoutParams(layoutParams);
		mJZVideo.setOnVideoPlayListener(new WXJzvdStd.VideoPlayListener() {

			@Override
			public void onStart() {
				// Skips firing when the page registered no "start" listener, and the same holds
				// for "pause" below.
				if (getEvents().contains("start")) {
					WXJZVideo.this.notify("start", "play");
				}
			}

			@Override
			public void onPause() {
				if (getEvents().contains("pause")) {
					WXJZVideo.this.notify("pause", "pause");
				}
			}
		});
		parentLayout.addView(mJZVideo);
		return parentLayout;
	}

	@WXComponentProp(name = "src")
	public void setSrc(String src) {
		final FrameLayout hostView = getHostView();
		if (hostView == null) {
			return;
		}
		// FULLSCREEN_ORIENTATION is a static field, so this sensor-driven portrait setting applies
		// to every Jzvd player, not only this one.
		Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		mJZVideo.setUp(src, "");
	}

	@WXComponentProp(name = "autoPlay")
	private void setAutoPlay(boolean autoPlay) {
		final FrameLayout hostView = getHostView();
		if (hostView == null) {
			return;
		}
		// A false value does nothing; it does not stop a video that is already playing.
		if (autoPlay) {
			mJZVideo.startVideo();
		}
	}

	@WXComponentProp(name = "playStatus")
	private void setPlaystatus(String playstatus) {
		if (TextUtils.isEmpty(playstatus)) {
			return;
		}
		final FrameLayout hostView = getHostView();
		if (hostView == null) {
			return;
		}
		// Only "play" and "pause" act, through static Jzvd methods rather than mJZVideo; any other
		// string is ignored.
		if (playstatus.equals("play")) {
			//继续播放
			Jzvd.goOnPlayOnResume();
			return;
		}
		if (playstatus.equals("pause")) {
			//暂停播放
			Jzvd.goOnPlayOnPause();
			return;
		}
	}

	/**
	 * Called only from setProperty's "poster" case; loads the image into the player's poster view,
	 * cropped to fill it.
	 */
	private void setPoster(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		final FrameLayout hostView = getHostView();
		if (hostView == null) {
			return;
		}
		ImageView poster = mJZVideo.posterImageView;
		poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
		new ImageLoader.Builder().load(value).into(poster).show();
	}

	/**
	 * For example, notify("pause", "pause") sends params {playStatus: "pause", timeStamp: current
	 * millis} and the dom change {attrs: {playStatus: "pause"}}, so the element's playStatus
	 * attribute follows the player.
	 */
	private void notify(String type, String status) {
		Map<String, Object> params = new HashMap<>(2);
		params.put("playStatus", status);
		params.put("timeStamp", System.currentTimeMillis());
		Map<String, Object> domChanges = new HashMap<>();
		Map<String, Object> attrsChanges = new HashMap<>();
		attrsChanges.put("playStatus", status);
		domChanges.put("attrs", attrsChanges);
		WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), type, params, domChanges);
	}

	@Override
	public boolean setProperty(String key, Object param) {
		switch (key) {
			case "src":
				String src = WXUtils.getString(param, null);
				if (src != null) {
					setSrc(src);
				}
				return true;
			case "autoPlay":
				Boolean autoPlay = WXUtils.getBoolean(param, null);
				if (autoPlay != null) {
					setAutoPlay(autoPlay);
				}
				return true;
			case "playStatus":
				String playstatus = WXUtils.getString(param, null);
				if (playstatus != null) {
					setPlaystatus(playstatus);
				}
				return true;
			case "poster":
				String poster = WXUtils.getString(param, null);
				if (poster != null) {
					setPoster(poster);

				}
				return true;
		}
		return super.setProperty(key, param);
	}
}
