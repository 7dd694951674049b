/*
 * Bridges Cordova face-verification actions to native flows. execute dispatches on the action
 * name: "authWithFace" goes to a HumanFaceService when one is found, "faceWithTencent" goes to
 * AccessCenter on the UI thread, and "showRealNameAuthentication" shows a confirmation dialog that
 * opens a Weex page and then listens for a local broadcast. The dialog flow's answer can come from
 * three places: the receiver, the dialog's dismiss listener or onResume, all of which read the
 * shared isDefine flag and the stored callbackContext. realName and idCard are fields that execute
 * writes and faceWithTencent reads later.
 */
package com.eldero.android.product.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.h_2;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.humanface.HumanFaceService;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.product.utils.JssdkCallback;
import com.eldero.android.product.widget.HumanFaceDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import router.ARouterHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HumanFacePlugin extends CordovaPlugin {
    /**
     * Holds the context of the most recent execute call, so a later call redirects where onResume
     * reports a pending result.
     */
    private CallbackContext callbackContext;
    public HumanFaceService service;
    public static final String ACTION = "com.eldero.android.product.plugin.HumanFacePlugin.HumanFaceBroadcastReceiver";
    public static final String ACTION_KEY = "is_human_face";
    /**
     * Kept across calls and overwritten only when at least two args arrive, so a call with fewer
     * args reuses the previous name and ID.
     */
    private String realName =  "", idCard = "";
    /**
     * True once the dialog's second callback has opened the page; it stops the dismiss listener
     * from reporting false and lets the next onResume report false once.
     */
    private boolean isDefine = false;

    /**
     * Sends the stored realName and idCard to AccessCenter and forwards the success string or the
     * failure message; the null checks let callers pass no context.
     */
    private void faceWithTencent(final CallbackContext callbackContext) {
        new AccessCenter(cordova.getActivity()).faceWithTencent(cordova.getActivity(), realName, idCard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (callbackContext != null){
                    JssdkCallback.success(callbackContext, result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callbackContext != null){
                    JssdkCallback.error(callbackContext, msg);
                }

            }
        });
    }

    // 供 HumanFaceVoiceRunnable（类型 0）调用的入口
    public static void faceWithTencent2(HumanFacePlugin plugin, CallbackContext callbackContext) {
        plugin.faceWithTencent(callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // With the device switch off, only a toast is shown and true is returned, so Cordova
        // treats the action as handled but no callback ever fires.
        if(!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return  true;
        }
        // Looked up on every call; if it is null, "authWithFace" falls into the branch below,
        // matches nothing there and returns false.
        service = h_2.c(HumanFaceService.class);
        if(!"authWithFace".equals(action) || service == null){
            if ("faceWithTencent".equals(action)){
                if (null != args && args.length() >= 2){
                    realName = !StringUtils.isEmpty(args.getString(0)) ? args.getString(0) : "";
                    idCard = !StringUtils.isEmpty(args.getString(1)) ? args.getString(1) : "";
                }
                // execute returns true at once, and the result arrives later through the callback
                // once faceWithTencent runs on the UI thread.
                cordova.getActivity().runOnUiThread(() -> faceWithTencent(callbackContext));
                return true;
            }
            if("showRealNameAuthentication".equals(action)){
                final Activity activity = cordova.getActivity();
                // Reset on each show so a confirmation from an earlier dialog cannot suppress this
                // dialog's dismiss report.
                isDefine = false;
                // The first callback does nothing; only the second one opens the page and
                // registers the receiver.
                final Dialog dialog = new HumanFaceDialog(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // 刷脸
                        ARouterHelper.getInstance().build("/lz/app/WXPageActivity")
                                .withString("title", "身份信息")
                                .withString("url", BaseConfig.HUMAN_FACE_WEEX_URL)
                                .navigation();
                        // The receiver captures this call's callbackContext, and onDestroy
                        // unregisters whichever receiver this field holds at that time.
                        receiver = new HumanFaceBroadcastReceiver(callbackContext);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(ACTION);
                        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);
                        // Set after registration because dismissing the dialog runs the listener
                        // below, which must not report false once the page is open.
                        isDefine = true;
                        return null;
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reports false only when the dialog closes without its second callback
                        // having run.
                        if(!isDefine && callbackContext != null) {
                            callbackContext.success("{result:false}");
                        }
                    }
                });
                dialog.show();
                return true;
            }
            return false;
        }
        // Reached only for "authWithFace" with a service present; args must hold a JSON object at
        // index 0, or JSONException propagates out of execute.
        JSONObject params = args.getJSONObject(0);
        service.authWithFace(cordova.getActivity(),params,callbackContext);
        return true;
    }

    private HumanFaceBroadcastReceiver receiver;
    @Override
    public void onDestroy() {
        // The null check covers the case where no dialog was ever confirmed.
        if (receiver != null){
            LocalBroadcastManager.getInstance(cordova.getActivity()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume(boolean multitasking) {
        // When the activity resumes after the page was opened, this reports false and clears the
        // flag so it fires once. A Cordova callback context completes on its first non-kept
        // result, so whichever of this or the receiver reports first decides what the JS side
        // gets.
        if(isDefine && callbackContext != null) {
            isDefine = false;
            callbackContext.success("{result:false}");
        }
    }

    /**
     * Static, so it holds no plugin reference. It answers only intents carrying ACTION, and
     * because ACTION_KEY defaults to false, an intent without that extra reports false.
     */
    public static class HumanFaceBroadcastReceiver extends BroadcastReceiver {
        private final CallbackContext callbackContext;
        public HumanFaceBroadcastReceiver(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION.equals(intent.getAction()) && callbackContext != null) {
                boolean isHumanFace = intent.getBooleanExtra(ACTION_KEY, false);
                JLog.i("devuser", "isHumanFace:" + isHumanFace);
                if(isHumanFace) {
                    callbackContext.success("{result:true}");
                } else {
                    callbackContext.success("{result:false}");
                }
            }
        }
    }
}
