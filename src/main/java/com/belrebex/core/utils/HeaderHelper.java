/*
 * Stores a local picture as the avatar of the current organisation, then notifies screens through
 * EventBus and the caller through the callback.
 */
package com.belrebex.core.utils;

import android.app.Activity;
import android.net.Uri;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * The user's avatar.
 */
public class HeaderHelper {

    /**
     * Makes the picture at photoPath the user's avatar in the current organisation and tells the
     * screens showing it (EventHeadChange). callback (may be null) gets the avatar's uri.
     */
    public static void handleAvatar(Activity activity, String photoPath, ApiCallback<String> callback) {
        File file = new File(photoPath);
        // A missing or non-regular file ends with code -1, and nothing is stored or posted.
        if (!file.isFile()) {
            if (callback != null) {
                callback.onException(-1, "图片不存在");
            }
            return;
        }
        String uri = Uri.fromFile(file).toString();
        AccountManager account = AccountManager.getInstance();
        // The avatar is stored before the event is posted, so subscribers that reread it see the
        // new uri. Everything runs synchronously on the caller's thread.
        account.setCurrentOrgAvatar(account.getCurrentOrgId(), uri);
        EventBus.getDefault().post(new EventHeadChange());
        if (callback != null) {
            callback.onDataReceived(uri);
        }
    }
}
