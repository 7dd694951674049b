/*
 * Wraps ShareSDK for sharing, third-party login and logout, and stores a default share image; the
 * class is exposed as an ARouter ShareService. onShare fills a OnekeyShare with text, links and
 * one image source, then relays the complete, error and cancel events to an optional
 * ShareCallback. The login methods get a Platform by name, clear earlier authorization, register a
 * listener that forwards the same three events, and start authorization or a user lookup.
 * saveDefaultImage must run first if the fallback path from getDefaultImage is to point at an
 * existing file.
 */
package com.eldero.android.share;

import android.content.Context;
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
import com.eldero.android.product.utils.ShareCustomizeDispatcher;
import com.eldero.android.service.ShareService;
import com.mob.MobSDK;

import java.util.HashMap;

@Route(path = "/share/ShareUtils")
public class ShareUtils implements ShareService {


    /**
     * Public entry for other classes to set a platform's share type; it only delegates.
     */
    public static void applyShareType(Platform platform, Platform.ShareParams params) {
        setShareTypeFor(platform, params);
    }

    private static void setShareTypeFor(Platform platform, Platform.ShareParams params) {
        String platformName = platform.getName();
        boolean isWeChat;
        // WeChat chat and WeChat Moments both get a web page share, and every other platform name
        // gets an image share. For example, a Moments platform gets SHARE_WEBPAGE.
        isWeChat = (WechatMoments.NAME.equals(platformName)
                || Wechat.NAME.equals(platformName));
        int shareType = isWeChat ? Platform.SHARE_WEBPAGE : Platform.SHARE_IMAGE;
        params.setShareType(shareType);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onShare(String title, String titleUrl, String text, String url, String imageUrl, String imagePath, boolean silent) {
        // Short form with no preset platform and no callback, so share results are not reported to
        // the caller.
        onShare(title, titleUrl, text, url, imageUrl, imagePath, null, silent, null);
    }

    @Override
    public void onShare(final String title, final String titleUrl, final String text, final String url, final String imageUrl, final String imagePath, final String platform, final boolean silent, final ShareCallback<Object> callback) {
        OnekeyShare oks = new OnekeyShare();
        //分享标题
        oks.setTitle(title);
        // 分享跳转URL
        oks.setTitleUrl(titleUrl);
        // 分享内容
        oks.setText(text);
        //分享链接URL
        oks.setUrl(url);
        // Image source priority is a remote URL first, then a local path, then the default image
        // path. If saveDefaultImage never wrote that file, only the path is passed.
        if (!StringUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else if (!StringUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);//确保SDcard下面存在此张图片
        } else {
            oks.setImagePath(getDefaultImage());
        }
        //设置指定平台
        if (!StringUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        //是否静默分享（不显示编辑界面）
        oks.setSilent(silent);
        //按平台设置分享类型
        oks.setShareContentCustomizeCallback(new ShareCustomizeDispatcher(1));
        // Each event reaches callback only when one was given; with none, the outcome is dropped.
        oks.setCallback(new PlatformActionListener() {            /** 分享回调 */
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onComplete(platform, i, hashMap);
                }
            }

            /**分享错误时回调*/
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(platform, i, throwable);
                }
            }

            /**取消分享时回调*/
            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel(platform, i);
                }
            }
        });
        // 启动分享GUI/调用分享api分享
        oks.show(UtilsInit.getApp());
    }

    @Override
    public void initMobSDK(Context context) {
        MobSDK.init(context);
    }

    /**
     * Copies the stored user id, name and icon from the platform's database into a SharePlatform;
     * platfomLogin2 calls it for every outcome.
     */
    public SharePlatform getPlatform(Platform platform) {
        SharePlatform result = new SharePlatform();
        result.setUserId(platform.getDb().getUserId());
        result.setUserName(platform.getDb().getUserName());
        result.setUserIcon(platform.getDb().getUserIcon());
        return result;
    }

    @Override
    public String getDefaultImage() {
        // The fixed share/default.png under the pictures cache folder, the same path
        // saveDefaultImage writes to.
        return SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/default.png";
    }

    @Override
    public void saveDefaultImage(Context context, int res) {
        try {
            String dir =  SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            // Writes only when the file is absent, so the first resource saved stays even if a
            // later call passes a different res.
            if (!FileUtils.isFileExists(dir + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
                BitmapUtils.save(bitmap, dir + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // Decode and save failures are printed and swallowed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    @Override
    public void wechatLogin(String id, final ShareCallback<Object> callback) {
        // Removes any stored account first; if authorization still reports valid afterwards, the
        // authorize cookies are cleared too.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.removeAccount(true);
        if (platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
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
        // Requests user info for id, and the result arrives through the listener set above.
        platform.showUser(id);
    }

    @Override
    public void platfomLogin(String name, final ShareCallback<Object> callback) {
        Platform platform = ShareSDK.getPlatform((name));
        // An unknown platform name returns without calling callback, so the caller never hears
        // back.
        if (platform == null) {
            return;
        }
        // A still-valid authorization is dropped along with its cookies, so authorize below asks
        // again.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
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
    public void platfomLogin2(String name, final ShareCallback<SharePlatform> callback) {
        Platform platform = ShareSDK.getPlatform((name));
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {

                    // Converts the platform into a SharePlatform before forwarding, so callers get
                    // user fields instead of the Platform object.
                    callback.onComplete(getPlatform(platform), i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(getPlatform(platform), i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel(getPlatform(platform), i);
                }
            }
        });
        platform.authorize();
    }

    @Override
    public boolean platfomLogout(String name) {
        // Returns true only when the platform exists and was authorized, after removing its
        // account and cookies; otherwise nothing changes and it returns false.
        Platform platform = ShareSDK.getPlatform((name));
        if (platform != null && platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            return true;
        }
        return false;
    }
}
