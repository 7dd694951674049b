/*
 * Implements ShareService on top of ShareSDK and MobSDK: platform login and logout, one-key
 * sharing, and a default share image kept in the picture cache. initMobSDK should run first,
 * because it initializes MobSDK and also stores the Context that onShare shows its dialog with.
 * The login methods clear any earlier authorization, install a listener that forwards results to
 * the optional ShareCallback, then start authorization. saveDefaultImage and getDefaultImage build
 * the same cache path, so the default image exists only after saveDefaultImage has written it.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.service.ShareService;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Registers this class with ARouter under this path, so callers can obtain the ShareService
 * without referring to the class directly.
 */
@Route(path = "/lz/app/ShareUtils")
public class ShareUtils implements ShareService {
    /**
     * Set only by initMobSDK and null until then; onShare falls back to the application context
     * while it is null.
     */
    private Context context;
    /**
     * Does nothing, so context stays unset; only initMobSDK stores it.
     */
    @Override
    public void init(Context con) {

    }

    /**
     * Public entry point used by ShareCustomizeDispatcher when its type is 0.
     */
    public static void applyShareType(Platform platform, Platform.ShareParams shareParams) {
        setShareTypeFor(platform, shareParams);
    }

    private static void setShareTypeFor(Platform platform, Platform.ShareParams shareParams) {
        String platformName = platform.getName();
        boolean isWachat = WechatMoments.NAME.equals(platformName)
                || Wechat.NAME.equals(platformName);
        // WeChat and WeChat Moments get share type 4; every other platform gets 2.
        shareParams.setShareType(isWachat ? 4 : 2);
    }


    @Override
    public String getDefaultImage() {
        // The same path that saveDefaultImage writes to; the file is missing if that method has
        // not run or has failed.
        return SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/default.png";
    }


    @Override
    public void initMobSDK(Context con) {
        context = con;
        MobSDK.init(con);
    }

    @Override
    public void wechatLogin(String userId, final ShareCallback<Object> callback) {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

        // The account is removed before the validity check, so every call starts a fresh
        // authorization; cookies are cleared only if the platform still reports a valid
        // authorization.
        weChat.removeAccount(true);
        if (weChat.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        weChat.SSOSetting(false);  //设置false表示使用SSO授权方式
        // Each call replaces the platform's listener, so only the latest callback gets the result;
        // a null callback silently drops it.
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel(platform, i);
                }
            }
        });
        weChat.showUser(userId);//授权并获取用户信息
    }

    @Override
    public void onShare(String title, String titleUrl, String text, String url, String imageUrl, String imagePath, boolean stop) {
        // Passes no platform name and no callback, so the platform stays unset and results are not
        // reported.
        onShare(title, titleUrl, text, url, imageUrl, imagePath, null, stop, null);
    }

    @Override
    public void platfomLogin(String platformName, final ShareCallback<Object> callback) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // An unknown platform name returns without ever calling the callback.
        if (platform == null) {
            return;
        }
        // Unlike wechatLogin, the account is removed only when the existing authorization is
        // valid.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }

        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel(platform, i);
                }
            }
        });
        platform.authorize();
    }

    @Override
    public void platfomLogin2(String platformName, final ShareCallback<SharePlatform> callback) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }

        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    // Converts the SDK Platform into the app's SharePlatform before handing it on;
                    // the same conversion runs in all three callbacks.
                    SharePlatform sharePlatform=getPlatform(platform);
                    callback.onComplete(sharePlatform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    SharePlatform sharePlatform=getPlatform(platform);
                    callback.onError(sharePlatform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    SharePlatform sharePlatform=getPlatform(platform);
                    callback.onCancel(sharePlatform, i);
                }
            }
        });
        platform.authorize();
    }

    public SharePlatform getPlatform(Platform platform){
        SharePlatform sharePlatform=new SharePlatform();
        // Reads the user id, name and icon from the platform's db at the time of the call.
        sharePlatform.setUserId(platform.getDb().getUserId());
        sharePlatform.setUserName(platform.getDb().getUserName());
        sharePlatform.setUserIcon(platform.getDb().getUserIcon());
        return sharePlatform;
    }

    @Override
    public boolean platfomLogout(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // True only when a valid authorization existed and was removed; an unknown or unauthorized
        // platform gives false.
        if (platform != null && platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            return true;
        }
        return false;
    }

    @Override
    public void saveDefaultImage(Context context, int resId) {
        try {
            String cacheImage = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            // Writes the image only when default.png is missing, so a later call with a different
            // resId keeps the old file.
            boolean isExist = FileUtils.isFileExists(cacheImage + "default.png");
            if (!isExist) {
                Resources resources = context.getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
                BitmapUtils.save(bitmap, cacheImage + "default.png", Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){
            // Any failure, such as an undecodable resource or an unwritable cache, is printed and
            // swallowed, and getDefaultImage then points at a missing file.
            e.printStackTrace();
        }
    }

    @Override
    public void onShare(String title, String titleUrl, String text, String url, String imageUrl, String imagePath, String platformName, boolean stop, ShareCallback<Object> callback) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setUrl(url);
        // Image source priority: a non-empty imageUrl wins, then imagePath, then the cached
        // default image.
        if (!StringUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else if (!StringUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImagePath(getDefaultImage());
        }
        if(!StringUtils.isEmpty(platformName)) {
            oks.setPlatform(platformName);
        }
        // stop is passed straight through as the silent flag.
        oks.setSilent(stop);
        // Type 0 routes customization to applyShareType in this class, which sets the share type
        // for WeChat and other platforms.
        oks.setShareContentCustomizeCallback(new ShareCustomizeDispatcher(0));
        // Copied into a final local so the anonymous listener can capture it; when it is null,
        // results are ignored.
        final ShareCallback<Object> shareCallback = callback;
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (shareCallback != null) {
                    shareCallback.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (shareCallback != null) {
                    shareCallback.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (shareCallback != null) {
                    shareCallback.onCancel(platform, i);
                }
            }
        });
        // Falls back to the application context when initMobSDK has not stored one.
        oks.show(context == null ? UtilsInit.getApp().getApplicationContext() : context);
    }
}
