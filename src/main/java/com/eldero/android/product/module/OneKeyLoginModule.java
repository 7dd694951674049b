/*
 * Lets a Weex script start one-key login: oneKeyLogin opens the login view through AccessCenter
 * and sends the failure message or the success response to the script's callback.
 */
package com.eldero.android.product.module;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

@Route(path = "/lz/app/OneKeyLoginModule")
public class OneKeyLoginModule extends WeexModule {
    public static final String TAG = "OneKeyLoginModule";
    private JSCallback callback;

    @JSMethod
    public void oneKeyLogin(JSCallback callback) {
        // The field keeps the latest callback, but the listener below answers through the
        // parameter it captured, so each call replies to its own callback.
        this.callback = callback;
        new AccessCenter().openOnekeyLoginView(new RequestCallBack() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                WeexCallback.error(callback, errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                WeexCallback.success(callback, response, "参数获取成功");
            }
        });
    }
}
