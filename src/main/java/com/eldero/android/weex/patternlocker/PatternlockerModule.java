/*
 * Lets Weex JavaScript check or set a gesture pattern. showPatternLock stores the caller's
 * callback and opens the checking or setting screen for a result under request code 10.
 * onActivityResult later reports that screen's outcome through the stored callback.
 */
package com.eldero.android.weex.patternlocker;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.a_2;
import com.alibaba.fastjson.util.TypeUtils;
import com.eldero.android.patternlocker.SimplePatternCheckingActivity;
import com.eldero.android.patternlocker.SimplePatternSettingActivity;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Map;

public class PatternlockerModule extends WXModule {

    /**
     * Written by showPatternLock and read by onActivityResult, so only the most recent call's
     * callback is ever answered.
     */
    private JSCallback callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // The screen returns its verdict in the ISOK and MESSAGE extras; ISOK defaults to
            // false, so a result lacking it is reported as an error.
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean isOk = data.getBooleanExtra("ISOK", false);
                String message = data.getStringExtra("MESSAGE");
                if (isOk) {
                    WeexCallback.success(callback, message);
                } else {
                    WeexCallback.error(callback, message);
                }
            } else if (data == null) {
                WeexCallback.error(callback, "手势验证失败");
            } else {
                WeexCallback.error(callback, "取消手势验证");
            }
        }
    }

    @JSMethod
    public void showPatternLock(String params, JSCallback callback) {
        this.callback = callback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // The callback is already stored at this point, so returning here leaves it unanswered.
        if (activity == null) {
            return;
        }
        Map<String, Object> jsonObject = a_2.l(params);
        //0 校验本地手势   1 设置手势密码
        int type = TypeUtils.castToInt(jsonObject.get("type"));
        // Type 0 opens the checking screen and type 1 the setting screen; any other value opens
        // nothing and the callback is never called.
        if (type == 0) {
            SimplePatternCheckingActivity.Companion.intentActivity(activity, 10);
        } else if (type == 1) {
            SimplePatternSettingActivity.Companion.intentActivity(activity, 10);
        }
    }
}
