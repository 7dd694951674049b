/*
 * Static helpers for the person pages; they keep no state.
 */
package com.belrebex.qoffice.biz.persondetail.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Helpers of the person pages.
 */
public class PersonDetailUtils {

    /**
     * Called when a person's avatar has loaded. With check set (the first load of a page) the
     * picture may be an old cached copy: it is dropped from the image caches and loaded again
     * from its source once.
     */
    public static void setAvaster(Activity activity, AvatarImageView avatar, boolean check, long orgId, String name, Long uid) {
        // Nothing happens unless check is set, the activity exists and is not finishing, and uid
        // is not null.
        if (!check || activity == null || activity.isFinishing() || uid == null) {
            return;
        }
        String url = null;
        // For the logged-in user, the organisation's own avatar URL is tried first. The uid is
        // compared as text with getUserId.
        if (TextUtils.equals(String.valueOf(uid), AccountManager.getInstance().getUserId())) {
            url = AccountManager.getInstance().getCurrentOrgAvatar(orgId);
        }
        if (TextUtils.isEmpty(url)) {
            // Other people, and the user when no organisation avatar is stored, fall back to the
            // file server's avatar address built from the uid.
            url = Constants.URL_FILE + "sfs/avatar?uid=" + uid;
        }
        // The eviction runs before setAvatar, so the reload that follows cannot be served from the
        // image caches.
        Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        avatar.setAvatar(orgId, name, String.valueOf(uid), true);
    }
}
