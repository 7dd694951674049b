// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the stored account of a platform (empty until signed in).
package cn.sharesdk.framework;

public class PlatformDb {
    String token;
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void clear() {
        token = userId = userName = userIcon = null;
    }
}
