/*
 * Opens from a tapped push notification and shows a fixed layout. When the SDK hands over the
 * message, it parses the body JSON, takes the extra string and its url, and routes to the main
 * screen as an offline message.
 */
package com.eldero.android.umpush;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.StringUtils;
import com.umeng.message.UmengNotifyClickActivity;
import router.ARouterHelper;

public class UmPushNotifyActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        String extra = JSON.parseObject(body).getString("extra");
        // An empty extra leaves the url empty rather than null.
        String messageurl = "";
        if (!StringUtils.isEmpty(extra)) {
            messageurl = JSON.parseObject(extra).getString("url");
        }
        ARouterHelper.getInstance().build("/main/MainActivity").withBoolean("offlineMsg", true).withString("url", messageurl).withString("extra", extra).navigation();
    }
}
