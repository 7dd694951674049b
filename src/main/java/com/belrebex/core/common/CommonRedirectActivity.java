/*
 * Runs as a screen with no view of its own. It reads the "action" extra that startActivity sets,
 * hands the action to the web page, the router or the system, and then finishes at once.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.utils.LogUtil;

/**
 * Opens what an action string (e.g. the link of an advert) names, then closes: a web address in
 * the app's web page, an app path ("/app/...") through the router, anything else as a view intent.
 */
public class CommonRedirectActivity extends Activity {

    public static void startActivity(Context context, String action) {
        Intent intent = new Intent(context, CommonRedirectActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            // Only http and https go to the web page; anything else, such as "/app/..." or
            // "tel:…", goes to the router first.
            if (action.startsWith("http://") || action.startsWith("https://")) {
                CommonWebViewActivity.startActivity(this, action);
            } else if (!Router.startUri(this, action)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
                } catch (RuntimeException e) {
                    LogUtil.e("CommonRedirectActivity", "no page for " + action);
                }
            }
        }
        // Reached on every path, an empty action included, so this activity never stays on the
        // stack.
        finish();
    }
}
