/*
 * Shares a title, link, text and image from Weex JavaScript through the ShareService that ARouter
 * injects into shareService. Only a completed share calls back to JavaScript; an error or a cancel
 * leaves the callback unanswered.
 */
package com.eldero.android.weex.share;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.service.ShareService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareModule extends WeexModule {

    /**
     * Null until the generated injector fills it; while it is null, share returns without
     * answering.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    @JSMethod
    public void share(String json, final JSCallback callback) throws JSONException {
        // Malformed JSON throws JSONException out of the method, and missing keys become empty
        // strings.
        JSONObject jsonObject = new JSONObject(json);
        String title = jsonObject.optString("title");
        String url = jsonObject.optString("url");
        String content = jsonObject.optString("content");
        String image = jsonObject.optString("image");
        // This check runs after parsing, so malformed JSON still throws even when no service is
        // present.
        if (shareService == null) {
            return;
        }
        shareService.onShare(title,url,content,url,image,"",null,false,new ShareCallback<Object>(){
            @Override
            public void onComplete(Object o, int platformId, HashMap<String, Object> hashMap) {
                WeexCallback.success(callback,"分享成功!");
            }

            @Override
            public void onError(Object o, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Object o, int i) {

            }
        });
    }
}
