/*
 * Launches a mini program with data taken from the JS arguments and sends the mini program's reply
 * back to JS. On the "verifyBusiness" action, execute packs the arguments into a JSON object and
 * puts its text into the launch path as a query value. It then subscribes to the RxBus topic
 * "miniProgramCallback". Each message on that topic becomes a success result on the same
 * CallbackContext. One field holds the subscription, and onDestroy disposes it.
 */
package com.eldero.android.jssdk.business;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPlugin extends CordovaPlugin {

    /**
     * Holds the subscription from the most recent verifyBusiness call, since each call reassigns
     * it; onDestroy disposes whatever it holds at that time.
     */
    private Disposable disposable;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if ("verifyBusiness".equals(action)) {

            JSONObject extData = new JSONObject();
            int length = args.length();
            // Two args become the keys random and sysName, and six args become r, u, c, t, n, v in
            // order. Any other count sends an empty object, so the path ends with parm={}.
            if (length == 2) {
                String random = args.optString(0, "");
                String sysName = args.optString(1, "");
                extData.put("random", random);
                extData.put("sysName", sysName);
            } else if (length == 6) {
                String r = args.optString(0, "");
                String u = args.optString(1, "");
                String c = args.optString(2, "");
                String t = args.optString(3, "");
                String n = args.optString(4, "");
                String v = args.optString(5, "");
                extData.put("r", r);
                extData.put("u", u);
                extData.put("c", c);
                extData.put("t", t);
                extData.put("n", n);
                extData.put("v", v);
            }
            // The sendReq return value is not read, so this call reports nothing to JS; a reply
            // reaches JS only through the bus subscription made below.
            openMiniProgram(extData.toString());
            //注册微信小程序回调的监听
            disposable = RxBus.getInstace().toObservable("miniProgramCallback").subscribe(rxEventMsg -> {
                    replyWithMsg(callbackContext,rxEventMsg);
                });
            return true;
        }
        return false;
    }

    /**
     * 调用微信小程序
     *
     * @param extData 扩展信息
     */
    private void openMiniProgram(String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(cordova.getActivity(), BaseConfig.WX_APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
        // extData is appended without URL encoding, so the raw JSON text becomes the parm value.
        req.path = "pages/main-company/company/company?parm="+extData;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req); // 拉起小程序页面
    }

    /**
     * 返回给JS小程序的数据
     *
     * @param callbackContext 回调对象
     * @param eventMsg        RXbus消息
     */
    public static void replyWithMsg(CallbackContext callbackContext, RxEventMsg eventMsg) throws JSONException {
        JSONObject response = new JSONObject();
        // The content is cast to String, so a payload of another type throws ClassCastException
        // here. errCode is always 0 and errStr always empty.
        response.put("extMsg", (String) eventMsg.getContent());
        response.put("errCode", 0);
        response.put("errStr", "");
        callbackContext.success(response);
    }

    @Override
    public void onDestroy() {
        if (null != disposable) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
