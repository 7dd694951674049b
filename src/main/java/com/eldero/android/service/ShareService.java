/*
 * Declares a provider contract for sharing and platform login. It has an init step taking a
 * Context, stores and returns a default image, and shares title, text, link, image and file to a
 * named platform, either silently or with a ShareCallback. It also logs in to or out of a
 * platform, with one login variant reporting a SharePlatform.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.ShareCallback;

public interface ShareService extends IProvider {
  void initMobSDK(Context context);

  void saveDefaultImage(Context context, int icon);

  String getDefaultImage();

  void onShare(String platform, String shareTitle, String shareText, String shareUrl, String shareImage, String shareFile, boolean silent);

  void onShare(String platform, String shareTitle, String shareText, String shareUrl, String shareImage, String shareFile, String commonId, boolean isUrl, ShareCallback<Object> shareCallback);

  void platfomLogin(String platform, ShareCallback<Object> shareCallback);

  void platfomLogin2(String platform, ShareCallback<SharePlatform> shareCallback);

  boolean platfomLogout(String platform);

  void wechatLogin(String platform, ShareCallback<Object> shareCallback);
}
