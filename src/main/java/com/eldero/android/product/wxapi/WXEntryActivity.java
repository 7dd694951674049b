/*
 * Receives the launch intent from WeChat, has the SDK parse it with WXLoginManager as the handler,
 * and finishes at once without showing any screen.
 */
package com.eldero.android.product.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.product.access.center.WXLoginManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信回调页：微信授权后按包名打开本页，结果交给 WXLoginManager
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, BaseConfig.WX_APPID, true).handleIntent(getIntent(), WXLoginManager.getInstance());
        finish();
    }

}
