/*
 * Connects JavaScript calls from a Cordova web view to the phone's dialer, SMS and mail apps.
 * execute checks the global device-plugin flag and matches the action name. It then passes the
 * first argument to a helper, which starts an intent that IntentUtils builds from the current
 * activity.
 */
package com.eldero.android.jssdk.communication;

import android.widget.Toast;

import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CommunicationPlugin extends CordovaPlugin {

    private void oncallPhone(String mobile){
      cordova.getActivity().startActivity(IntentUtils.getDialIntent(mobile));
    }
	
    private void onsendMessage(String content){
      cordova.getActivity().startActivity(IntentUtils.getSendSmsIntent(content));
    }

    /**
     * Only the mail launch is guarded: if starting the activity throws, for example because no app
     * handles the intent, the stack trace is logged and a short toast is shown instead.
     */
    private void onsendEmail(String emailAddress){
        try {
            cordova.getActivity().startActivity(IntentUtils.getSendMailIntent(emailAddress));
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(cordova.getActivity(),"尚未找到邮件应用！",Toast.LENGTH_SHORT).show();
        }
    }
  
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("callPhone".equals(action)){
            oncallPhone(args.getString(0));
        }else if ("sendMessage".equals(action)){
            onsendMessage(args.getString(0));
        }else if ("sendEmail".equals(action)){
            onsendEmail(args.getString(0));
        }else {
            return false;
        }
        return true;
    }

}
