// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. Sharing and sign-in are host services that are not rebuilt:
// share, authorize and showUser answer the listener (on the main thread, as the SDK does asynchronously) with the
// SDK's "client not available" error, never with a success.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Only checks that a token is stored; ShareSDK also treats an expired token as invalid.
     */
    public boolean isAuthValid() {
        return !TextUtils.isEmpty(db.token);
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** true turns the client (SSO) authorization off, leaving the web login. */
    public void SSOSetting(boolean disable) {
        // The flag is only stored: authorize fails the same way here whether client or web login
        // would have been used.
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void authorize() {
        notAvailable(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        notAvailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        notAvailable(ACTION_SHARE);
    }

    private void notAvailable(int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new IllegalStateException(getName() + " client is not installed; sharing/sign-in is not available");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, error));
    }

    /** The content of one share request. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams(HashMap<String, Object> values) {
            params.putAll(values);
        }

        public void setShareType(int type) {
            params.put("shareType", type);
        }
    }
}
