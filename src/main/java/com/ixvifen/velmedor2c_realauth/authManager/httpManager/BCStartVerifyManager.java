/*
 * Checks whether the user behind an SSO ticket is already real-name verified and sends them to the
 * next screen. The entry method stores the callback and context, clears cached data, and checks
 * domain and clientId. It then sends an asynchronous GET to the session-ticket validation
 * endpoint. The reply is parsed on the main thread in two layers: an outer code, then an inner
 * code with a userInfo map whose realStatus picks the branch. Unverified users have their
 * identifiers cached and go to the starter activity, while personal or enterprise users go to the
 * success activity. Because the singleton keeps the context and callback from the latest call, the
 * public helpers expect getIFVerifiedFromBack to have run first.
 */
package com.ixvifen.velmedor2c_realauth.authManager.httpManager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixvifen.velmedor2c_realauth.authManager.model.BCBaseResponse;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVeriCallBack;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVeriUserInfo;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;
import com.ixvifen.velmedor2c_realauth.authManager.succesFailPage.BCVeriSuccessActivity;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCGsonUtils;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSaveManager;
import com.ixvifen.velmedor2c_realauth.authManager.util.SSLSocketClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于处理开始认证的管理器 包含SSO逻辑
 */
public class BCStartVerifyManager    {
    /**
     * Replaced on every getIFVerifiedFromBack call; askForCallBack reads it.
     */
    private BCVeriCallBack veriCallBack ;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BCStartVerifyManager verifyManager = null;
    private static final String getIFVerifiedUrl = "/api/oap/v2/real-name-auth/session-ticket-validate"; //询问是否实名认证过的API
    private OkHttpClient httpClient;

    /**
     * Context from the latest start call. saveAllInfo and startFirstVeriProcess use it, so calling
     * them earlier fails.
     */
    private Context mcontext;
    private Handler mhandler;

    private BCStartVerifyManager() {
    }
    public static BCStartVerifyManager getInstance(){
        if(verifyManager == null){
            verifyManager = new BCStartVerifyManager();
        }
        return verifyManager;
    }

    //处理开始认证的逻辑
    public void  getIFVerifiedFromBack(final Context context, final String domain, final boolean ifCerific, final String clientId,
                                       final String ssoTicket, final BCVeriCallBack veriCallBack) {
        // Installs the handler from BCUncaughtException before any other work.
        BCUncaughtException.getInstance().setDefaultUnCachExceptionHandler();
        // Both fields are set before any check, because askForCallBack and the network callbacks
        // read them.
        this.veriCallBack = veriCallBack;
        this.mcontext = context;
        //第一件事就是清空当前所有数据！因为后面需要根据这组值做继续操作
        BCSaveManager.clearAllInfo(mcontext);

        //1.如果C端传回的域名为空，那么就直接报错并返回出错误！！
        if (TextUtils.isEmpty(domain)) {
            // The callback is used only here and for a missing clientId. Network and parse
            // failures below show only a Toast.
            askForCallBack(false,"domain为空");
            return;
        } else {
            //发送一个询问请求，看看用户是否已经实名认证过！！
            String url = domain + getIFVerifiedUrl;
            url += "?sso_ticket=" + ssoTicket;  //添加上sso_ticket的参数！
            //2.如果返回的clientId为空，那么也是一样，报错并返回！
            if (TextUtils.isEmpty(clientId)) {
                // This check runs after the cache was cleared, so an empty clientId leaves nothing
                // stored and sends no request.
                askForCallBack(false,"clientId为空");
                return;
            }
            // The flag is saved here so the welcome screen can read it back with getSSLCertific
            // for its own request.
            BCSaveManager.saveSSLCertific(mcontext,ifCerific);
            if (ifCerific) {
                httpClient = new OkHttpClient();
            } else {
                httpClient = new OkHttpClient().newBuilder().build();
            }
            //开始进行http请求
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
            // enqueue runs the call on OkHttp's worker threads, and both callbacks arrive there,
            // so all UI work is posted to the main looper.
            httpClient.newCall(request).enqueue(new Callback() {
                //重点！当需要全局更新UI，或者是其他地方靠handler来传递信息，使用下面这句↓
                Handler mainHandler = new Handler(mcontext.getMainLooper());
                // Failure shows a Toast with the exception text and does not invoke the callback.
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext,"单点登录失败："+e.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the worker thread because string() does blocking I/O and
                    // can be read only once. Only the resulting String is passed to the main
                    // thread.
                    final String res = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any parse or cast error, such as data not being a Map or a missing
                            // field, lands in the catch below and becomes a Toast.
                            try {
                                BCGsonUtils api = new BCGsonUtils();
                                BCBaseResponse baseResponse = api.parseResponse(res);
                                String code_out = baseResponse.getCode();
                                String message = baseResponse.getMessage();
                                // Two layers of status: outer code "0" only means the envelope
                                // succeeded, and data then carries its own code, message and data.
                                if (code_out.equals("0")){
                                    Map dataMap = (Map) baseResponse.getData();
                                    String code = (String) dataMap.get("code");
                                    String msg = (String) dataMap.get("message");
                                    // A missing or empty inner code counts as failure; the Toast
                                    // then shows "code=null".
                                    if (code == null || code.equalsIgnoreCase("")){
                                        //说明这仍然是错误情况！
                                        Toast.makeText(mcontext,"单点登录失败：系统内部错误，请联系管理员 code="+code+","+msg,Toast.LENGTH_LONG).show();
                                    }else if (code.equalsIgnoreCase("0")){
                                        //说明上面没有任何错误，进一步提取userInfo里面的字段
                                        Map userInfoMap = (Map) dataMap.get("data");
                                        Object targ = userInfoMap.get("userInfo");
                                        // The userInfo map is turned into BCVeriUserInfo through
                                        // BCGsonUtils.mapToObject.
                                        BCVeriUserInfo veriUserInfo = (BCVeriUserInfo) api.mapToObject((Map) targ,BCVeriUserInfo.class);
                                        //需要验证不是空
                                        if (veriUserInfo == null || veriUserInfo.getRealStatus() == null || veriUserInfo.getRealStatus().equals("")
                                        || veriUserInfo.getId()==null || veriUserInfo.getId().equals("")){
                                            // Both realStatus and id must be non-empty, because
                                            // realStatus picks the branch and id is cached as the
                                            // user ID.
                                            Toast.makeText(mcontext,"单点登录失败：系统内部错误，请联系管理员",Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // "UNVERIFIED" is compared case-sensitively, while
                                        // PERSONAL and ENTERPRISE ignore case. So "unverified"
                                        // falls through to the error Toast.
                                        if (veriUserInfo.getRealStatus().equals("UNVERIFIED")){
                                            //应该先保存一些信息！
                                            saveAllInfo(veriUserInfo.getId(),null,null,domain,clientId,ssoTicket,ifCerific);
                                            // saveAllInfo must run before this, because the next
                                            // screens read their parameters from the cache. Name
                                            // and ID card number are cached as null at this point.
                                            startFirstVeriProcess();
                                        }else if (veriUserInfo.getRealStatus().equalsIgnoreCase("PERSONAL") || veriUserInfo.getRealStatus().equalsIgnoreCase("ENTERPRISE")){
                                            //应该直接跳转到成功界面！
                                            jumpToSuccessPage(mcontext,veriUserInfo.getCERTIFICATE_NAME(),veriUserInfo.getCERTIFICATE_NUMBER());
                                        }else {
                                            Toast.makeText(mcontext,"单点登录失败：系统内部错误，请联系管理员",Toast.LENGTH_LONG).show();
                                        }
                                    }else {
                                        // Any inner code other than empty or "0".
                                        Toast.makeText(mcontext,"单点登录失败：系统内部错误，请联系管理员 code="+code+","+msg,Toast.LENGTH_LONG).show();
                                    }
                                }else {
                                    //说明报错了！
                                    Toast.makeText(mcontext,"单点登录失败：系统内部错误，请联系管理员 code="+code_out+","+message,Toast.LENGTH_LONG).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d("ContentValues", "BCStartVerify==onResponse方法！"+e.getMessage());
                                Toast.makeText(mcontext,"单点登录失败："+e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
        }
    }

    //保存所有信息到本地缓存当中
    public void saveAllInfo(String userID,String IDName,String IdCardNumber,String domain,String clientId,String sessionTicket,boolean cert){
        // Every value goes through BCSaveManager with mcontext, so the start call must have set
        // it. The cert flag is saved a second time here.
        BCSaveManager.saveIdCardAndPersonName(mcontext,IdCardNumber,IDName);
        BCSaveManager.saveSSLCertific(mcontext,cert);
        BCSaveManager.saveSessionTicket(mcontext,sessionTicket);
        BCSaveManager.saveUserID(mcontext,userID);
        BCSaveManager.saveDomainName(mcontext,domain);
        BCSaveManager.saveClientId(mcontext,clientId);
    }

    //跳转到认证开始界面
    public void startFirstVeriProcess(){
        Intent intent = new Intent();
        intent.setClass(mcontext, BCVerifyStarterActivity.class);
        // NEW_TASK is required because mcontext need not be an Activity, and starting an activity
        // from a non-Activity context needs this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    /**
     * Called with CERTIFICATE_NAME and CERTIFICATE_NUMBER from userInfo, which travel as the
     * "userName" and "idCardNO" extras.
     */
    public void jumpToSuccessPage(Context context, String name, String idCardNo){
        Intent intent = new Intent();
        intent.setClass(context, BCVeriSuccessActivity.class);
        intent.putExtra("idCardNO",idCardNo);
        intent.putExtra("userName",name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Despite the name onSuccess, this class only ever calls it with false plus an error text. It
     * does nothing when no callback was given.
     */
    public void askForCallBack(boolean ifSuccess, String errorMessage){
        if (veriCallBack != null){
            veriCallBack.onSuccess(ifSuccess,errorMessage);
        }
    }
}
