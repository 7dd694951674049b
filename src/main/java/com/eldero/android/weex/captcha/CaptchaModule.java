/*
 * Exposes captcha functions to Weex JavaScript. One call renders a captcha image at a requested
 * size and returns it as a Base64 string. Another opens a captcha dialog whose confirm button is
 * wired with the JS callback. A static helper lets other code complete such a callback with a
 * success message.
 */
package com.eldero.android.weex.captcha;

import com.eldero.android.complat.CaptchaUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.dialog.JmCaptchaDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.click.ViewEventRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaModule extends WXModule {

    @JSMethod
    public void generateCaptchaWithSize(String dataStr, JSCallback callback) throws JSONException {
        // dataStr must be valid JSON, or the JSONException goes back to the caller; a missing
        // width or height reads as 0 through optInt.
        JSONObject data = new JSONObject(dataStr);
        int width = data.optInt("width");
        int height = data.optInt("height");

        String base64 = CaptchaUtils.getInstance().bitmapToBase64(width, height);
        WeexCallback.success(callback, base64, "");
    }

    @JSMethod
    public void showCaptcha(JSCallback callback){
        // Without a context no dialog can be built, so the method returns and the callback is
        // never invoked.
        if (mWXSDKInstance.getContext() == null) return;
        new JmCaptchaDialog.Builder(mWXSDKInstance.getContext())
                .setPositiveButton(new ViewEventRouter(18, callback))
                .create().show();
    }

    /**
     * Static, so it can be called without a module instance; it completes the given callback with
     * empty data and the message meaning "verification succeeded".
     */
    public static void reportCaptchaSuccess(JSCallback callback) {
        sendSuccess(callback);
    }

    private static void sendSuccess(JSCallback callback){
        WeexCallback.success(callback, "", "验证成功");
    }
}
