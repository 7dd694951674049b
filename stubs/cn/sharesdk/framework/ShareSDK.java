// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: the platform registry. Only the WeChat platforms are present;
// any other name returns null, as the SDK does for a platform that is not configured.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    public static synchronized Platform getPlatform(String name) {
        if (PLATFORMS.isEmpty()) {
            PLATFORMS.put(Wechat.NAME, new Wechat());
            PLATFORMS.put(WechatMoments.NAME, new WechatMoments());
        }
        return name == null ? null : PLATFORMS.get(name);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        // Only stored here; ShareSDK clears the web login's cookies before authorising when true.
        removeCookieOnAuthorize = remove;
    }
}
