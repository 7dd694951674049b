/*
 * Handles a Meizu push message by reading the JSON in the content extra and taking its extra
 * string and, when that is non-empty, the url inside it. It then opens the main screen, flagged as
 * an offline message, with the url and the raw extra.
 */
package com.eldero.android.umpush;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.StringUtils;
import router.ARouterHelper;

import org.android.agoo.mezu.MeizuPushReceiver;

public class UmPushMeizuReceiver extends MeizuPushReceiver {

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        String extra = JSON.parseObject(intent.getStringExtra("content")).getString("extra");
        String messageurl = "";
        if (!StringUtils.isEmpty(extra)) {
            messageurl = JSON.parseObject(extra).getString("url");
        }
        ARouterHelper.getInstance().build("/main/MainActivity").withBoolean("offlineMsg", true).withString("url", messageurl).withString("extra", extra).navigation();

    }

}
