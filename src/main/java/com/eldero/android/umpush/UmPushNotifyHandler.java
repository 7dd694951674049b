/*
 * Replaces the SDK's default app launch on notification taps: a message with no extras opens the
 * message list, and one with a url extra opens the web view on that url.
 */
package com.eldero.android.umpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;
import java.util.Set;

import router.ARouterHelper;

public class UmPushNotifyHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        Map<String, String> extramap = msg.extra;
        // Null and empty extras are treated alike.
        if (extramap == null || extramap.size() == 0) {
            ARouterHelper.getInstance().build("/message/MessageActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        } else {
            Set<Map.Entry<String, String>> entries = extramap.entrySet();
            // A url entry opens the web view; otherwise the message list opens once.
            for (Map.Entry<String, String> entry : entries) {
                if ("url".equals(entry.getKey())) {
                    String url = entry.getValue();
                    // The new-task flag is needed because the context given here need not be an
                    // activity.
                    ARouterHelper.getInstance().build("/jssdk/WebviewActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("url", url).navigation();
                    return;
                }
            }
            // Reached only when no key equals url, for example when the extras hold only an id.
            ARouterHelper.getInstance().build("/message/MessageActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }
}
