/*
 * Sends the user's ID number, name and user code as a JSON POST to the start endpoint on the given
 * domain, with "second" always false. It ignores any stored start type. The outcome goes to the
 * caller's Handler as a Message: what=100 with the raw body when any HTTP response arrives, or
 * what=200 with error text. The call is asynchronous and must be followed through the Handler.
 */
package com.ixvifen.velmedor2c_realauth.authManager.httpManager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixvifen.velmedor2c_realauth.authManager.util.SSLSocketClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BCStartVeriHttpManager {
    //获取验证初始化参数
    private static final String verifyInitUrl = "/api/oap/v2/real-name-auth/sdk/start/v2";

    private OkHttpClient httpClient;
    private Handler mhandler;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    public void verifyInitHttp(final Context context, final Handler handler, String idCard, String personName, String code, String domain, String clientID, String sessionTicket, boolean isCertificatedVerify) {
        mhandler = handler;
        BCUncaughtException.getInstance().setDefaultUnCachExceptionHandler();

        if (isCertificatedVerify == true) {
            httpClient = new OkHttpClient();
        } else {
            //SSL验证
            httpClient = new OkHttpClient()
                    .newBuilder()
                    .build();
        }

        // The domain must carry the scheme and host with no trailing slash, since the path is
        // appended directly.
        final String url = domain + (verifyInitUrl);
        String json = "";
        try {
            Map<String, Object> postDataParams = new HashMap<>();

            postDataParams.put("user_id", code);
            postDataParams.put("id_number", idCard);
            postDataParams.put("name", personName);
            // This flag is fixed at false, so every request from this class is marked as a first
            // verification, whatever was saved before.
            postDataParams.put("second", false);

            postDataParams.put("client_type", "APP_SDK");

            Gson gson = new Gson();
            json = gson.toJson(postDataParams);
        } catch (Exception e) {
            Message message = new Message();
            // A what=200 message tells the handler that obj holds error text rather than a
            // response body.
            message.what = 200;
            message.obj = "获取初始化参数接口解析错误";
            handler.sendMessage(message);
            return;
        }

        RequestBody body = RequestBody.create(JSON, json);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("clientId", clientID)
                .build();

        // Both callbacks run on an OkHttp worker thread, so messages are handled on the Handler's
        // own looper.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 200;
                message.obj = e.getLocalizedMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Error HTTP statuses also arrive here as what=100, so the handler must inspect
                // the body itself.
                String rs = response.body().string();
                Message message = new Message();
                message.what = 100;
                message.obj = rs;
                handler.sendMessage(message);
            }
        });

    }
}
