/*
 * Checks a single sign-on ticket against the server and, from the user's real-name status, chooses
 * and opens either the repeat-verification or the first-verification screens. A singleton keeps
 * the latest context and callback; input checks fail fast through the callback, and later server
 * outcomes appear only as toasts or activity launches. On a valid ticket it saves domain, client
 * id, ticket, user id and certificate data through BCSecondaryVeriSaveManager, plus a start type.
 * BCSecondaryStartVeriHttpManager later reads that type to set its "second" flag.
 */
package com.ixvifen.velmedor2c_realauth.authManager.httpManager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixvifen.velmedor2c_realauth.authManager.model.BCBaseResponse;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCSecondaryVerifyCallBack;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCSecondaryVerifyResults;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVeriUserInfo;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify.BCSecondaryVerifyStarterActivity;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify.BCSecondaryWelcomeStartActivity;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCGsonUtils;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSecondaryVeriSaveManager;
import com.ixvifen.velmedor2c_realauth.authManager.util.SSLSocketClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 二次验证获取验证状态
 */
public class BCSecondaryStartVerifyManager {

    private OkHttpClient httpClient;
    private Context mcontext;
    private Handler mhandler;
    /**
     * Created on the first getInstance call and shared by all callers, so each
     * startSecondVerifyProcess call replaces the context and callback left by the one before.
     */
    private static BCSecondaryStartVerifyManager verifyManager;
    private BCSecondaryVerifyResults results;
    //获取用户验证状态
    private static final String getIFVerifiedUrl = "/api/oap/v2/real-name-auth/session-ticket-validate";
    /**
     * The callback is invoked only for the domain and client-id checks; network and server results
     * never reach it.
     */
    private BCSecondaryVerifyCallBack cb;

    private BCSecondaryStartVerifyManager() {

    }

    public static BCSecondaryStartVerifyManager getInstance() {
        if (verifyManager == null) {
            verifyManager = new BCSecondaryStartVerifyManager();
        }
        return verifyManager;
    }

    public void startSecondVerifyProcess(final Context mContext, String domain, boolean isHttps, String sessionTicket, String authcode, BCSecondaryVerifyCallBack callBack) {
        cb = callBack;
        mcontext = mContext;
        results = new BCSecondaryVerifyResults();
        // A null or empty domain is rejected with resultCode "1" before any request is made or any
        // saved state is touched.
        if (TextUtils.isEmpty(domain)) {
            BCSecondaryVerifyResults results = new BCSecondaryVerifyResults();
            results.resultCode = "1";
            results.message = "domain不能为空";
            askForCallBack(results);
            return;
        }

        String reqUrl = domain + getIFVerifiedUrl + "?sso_ticket=" + sessionTicket;
        // The authcode argument is checked as the client id and later saved as the ClientId.
        if (TextUtils.isEmpty(authcode)) {
            BCSecondaryVerifyResults results = new BCSecondaryVerifyResults();
            results.resultCode = "1";
            results.message = "clientId不能为空";
            askForCallBack(results);
            return;
        }

        //清空已保存的验证信息
        BCSecondaryVeriSaveManager.clearAllInfo(mcontext);
        if (isHttps == true) {
            // SSL验证
            httpClient = new OkHttpClient();
        } else {
            // SSL验证
            httpClient = new OkHttpClient();
        }
        Request.Builder request = new Request.Builder().get().url(reqUrl);
        Request fetchVerifyStartz = request.build();
        httpClient.newCall(fetchVerifyStartz).enqueue(new Callback() {
            //创建一个和主线程关联的handler,用于修改ＵＩ
            Handler mainHandler = new Handler(mcontext.getMainLooper());

            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure only shows a toast; the callback is not invoked and nothing is
                // saved.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, "单点登录失败：" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //回调的方法执行在子线程，结果交给主线程处理
                final String responseBody = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply has two layers: the outer code from BCBaseResponse, then a
                        // data map with its own code, message and data. Both codes must be "0" to
                        // continue.
                        try {
                            BCGsonUtils bcGsonUtils = new BCGsonUtils();
                            BCBaseResponse statusStrArr = bcGsonUtils.parseResponse(responseBody);
                            String status = statusStrArr.getCode();
                            String statusMsg = statusStrArr.getMessage();
                            // A null outer code throws here, and the catch at the end shows it as
                            // a failure toast.
                            if (status.equals("0")) {
                                Map map = (Map) statusStrArr.getData();
                                String verifyStatusCode = (String) map.get("code");
                                String verifyStatusMsg = (String) map.get("message");
                                // Only an inner code equal to "0" passes; a null or empty code
                                // falls to the else branch, which shows the code and message.
                                if (verifyStatusCode != null && !verifyStatusCode.equalsIgnoreCase("") && verifyStatusCode.equalsIgnoreCase("0")) {
                                    Map verifyData = (Map) map.get("data");
                                    Map userInfo = (Map) verifyData.get("userInfo");
                                    BCVeriUserInfo bcVeriUserInfo = (BCVeriUserInfo) bcGsonUtils.mapToObject(userInfo, BCVeriUserInfo.class);
                                    // Without a realStatus and an id the user cannot be classified
                                    // or saved, so the flow stops with an internal-error toast.
                                    if (bcVeriUserInfo == null || bcVeriUserInfo.getRealStatus() == null || bcVeriUserInfo.getRealStatus().equals("") || bcVeriUserInfo.getId() == null || bcVeriUserInfo.getId().equals("")) {
                                        Toast.makeText(mcontext, "单点登录失败：系统内部错误，请联系管理员", Toast.LENGTH_LONG).show();
                                    } else if (bcVeriUserInfo.getRealStatus().equals("ENTERPRISE") || bcVeriUserInfo.getRealStatus().equals("PERSONAL")) {

                                        //判断是否有身份证号信息
                                        if (bcVeriUserInfo.getCERTIFICATE_NAME() == null
                                                || bcVeriUserInfo.getCERTIFICATE_NUMBER() == null
                                                || "".equalsIgnoreCase(bcVeriUserInfo.getCERTIFICATE_NAME())
                                                || "".equalsIgnoreCase(bcVeriUserInfo.getCERTIFICATE_NUMBER())) {
                                            Toast.makeText(mcontext, "单点登录失败：获取不到用户的身份证信息，请查看后台数据", Toast.LENGTH_LONG).show();
                                        } else {
                                            // The order matters: data and start type are saved
                                            // before the activity opens, so the next screens can
                                            // read them. oldCustomer makes the later start request
                                            // send second=true.
                                            saveAllInfo(bcVeriUserInfo.getId(), bcVeriUserInfo.getCERTIFICATE_NAME(), bcVeriUserInfo.getCERTIFICATE_NUMBER(), domain, authcode, sessionTicket, isHttps);
                                            BCSecondaryVeriSaveManager.saveVerifyStartType(mcontext, "BC_Verify_Secondary_Verify_oldCustomer");
                                            jumpToSecondaryVerifyProcess();
                                        }
                                    }else if (bcVeriUserInfo.getRealStatus().equals("UNVERIFIED")){
                                        // An UNVERIFIED user is saved without a name or number and
                                        // marked newCustomer, which also sends second=true, then
                                        // sent to the first-verification starter.
                                        saveAllInfo(bcVeriUserInfo.getId(), null, null, domain, authcode, sessionTicket, isHttps);
                                        BCSecondaryVeriSaveManager.saveVerifyStartType(mcontext, "BC_Verify_Secondary_Verify_newCustomer");
                                        jumpToFirstVerifyProcess();
                                    } else {
                                        Toast.makeText(mcontext, "单点登录失败：系统内部错误，请联系管理员", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "单点登录失败： code=" + verifyStatusCode + "," + verifyStatusMsg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mcontext, "单点登录失败： code=" + status + "," + statusMsg, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("ContentValues", "BCStartVerify==onResponse方法！" + e.getMessage());
                            Toast.makeText(mcontext, "单点登录失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     *  跳转进入二次验证流程
     */
    private void jumpToSecondaryVerifyProcess(){
        Intent intent = new Intent();
        intent.setClass(mcontext, BCSecondaryWelcomeStartActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
        // not an Activity, and mcontext may be one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    /**
     * 跳转开始进入首次验证流程
     */
    private void jumpToFirstVerifyProcess(){
        Intent intent = new Intent();
        intent.setClass(mcontext, BCSecondaryVerifyStarterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    /**
     * 保存所有二次验证信息
     */
    private void saveAllInfo(String id,String personName,String idCardNumber,String domain, String authcode,String sessionTicket,boolean isHttps){
        //保存身份证信息
        BCSecondaryVeriSaveManager.saveIdCardAndPersonName(mcontext, idCardNumber, personName);
        //保存SSL是否需要证书校验
        BCSecondaryVeriSaveManager.saveSSLCertific(mcontext, isHttps);
        //保存单点登录ticket
        BCSecondaryVeriSaveManager.saveSessionTicket(mcontext, sessionTicket);
        //保存user code
        BCSecondaryVeriSaveManager.saveUserID(mcontext, id);
        //保存Domain信息
        BCSecondaryVeriSaveManager.saveDomainName(mcontext, domain);
        //保存ClientID信息
        BCSecondaryVeriSaveManager.saveClientId(mcontext, authcode);
    }

    /**
     * If no callback has been set, the result is dropped without notice.
     */
    public void askForCallBack(BCSecondaryVerifyResults results1) {
        if (cb != null) {
            cb.onProcessResult(results1);
        }
    }
}
