/*
 * Lets Weex pages start the dialer, the SMS composer or a mail app. Each method parses a JSON
 * argument, trims the phone number or address and starts the intent that IntentUtils builds for
 * it, using the module's context cast to Activity.
 */
package com.eldero.android.weex.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.IntentUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationModule extends WXModule {

	@JSMethod() //拨打电话
	public void call(String dataStr) throws JSONException {
		// Invalid JSON throws JSONException before anything starts; the module's context must be
		// an Activity, or the cast below throws ClassCastException.
		JSONObject data = new JSONObject(dataStr);
		String phone = data.optString("phone");
		if(phone!=null) phone = phone.trim();
		((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getDialIntent(phone));
	}

	@JSMethod() //发送短信
	public void sendSMS(String dataStr) throws JSONException {
		JSONObject data = new JSONObject(dataStr);
		String phone = data.optString("phone");
		if(phone!=null) phone = phone.trim();
		((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getSendSmsIntent(phone));
	}
    @JSMethod // 发送邮件
    public void sendEmail(String dataStr) throws JSONException {
        JSONObject data = new JSONObject(dataStr);
        String to = data.optString("to");
        if (to != null) {
            to = to.trim();
        }
        // Only the mail call catches failures when starting the activity, for example when no app
        // can handle the intent; it then shows a short toast saying no mail app was found and
        // prints the stack trace instead of throwing.
        try {
            ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getSendMailIntent(to));
        } catch (Exception e) {
            Toast.makeText(mWXSDKInstance.getContext(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
