/*
 * Lets Weex scripts open a URL, either in this app's Weex page activity or through a system view
 * intent, and call Jzvd.releaseAllVideos.
 */
package com.eldero.android.weex.extend;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jzvd.Jzvd;

import com.eldero.android.weex.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class WXEventModule  extends WXModule {

    @JSMethod
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // with 'http', 'https' or 'file' scheme, open it in the weex page container
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Scheme matching is case-sensitive, and a URL without a scheme has a null scheme, so both
        // cases fall through to the ACTION_VIEW intent below.
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            Intent intent = new Intent(mWXSDKInstance.getContext(), WXPageActivity.class);
            intent.setData(uri);
            mWXSDKInstance.getContext().startActivity(intent);
            return;
        }

        // with other scheme, like 'weixin://'、'alipay://'
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @JSMethod
    public void releaseAllVideos(){
        Jzvd.releaseAllVideos();
    }

}
