/*
 * Adds an Authorization header to outgoing requests and retries once after refreshing tokens when
 * the server reports an invalid token. Requests tagged as login calls get a fixed Basic header.
 * All others get a Bearer header built from the access_token stored in the access_share_file
 * preferences. After the response arrives, checkInv peeks at its body for code 40011. On a hit, a
 * request built by AccessHttpUtils.refreshTokenInside from the stored refresh token goes through
 * the same chain, the returned tokens are saved, and the original request is resent with the new
 * Bearer token. Missing tokens or a failed refresh go to callbackInvalid.
 */
package com.eldero.android.product.access.center.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.product.access.center.AccessCenterHelper;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.interfaces.OnAccessTokenListener;
import com.eldero.android.product.access.center.util.AccessLogUtils;
import com.eldero.android.product.access.center.util.SharedUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    /**
     * Notifies the configured token listener first, then starts the login flow if auto re-login is
     * on. It runs on the thread executing the call, which for OkHttpUtils' enqueued calls is a
     * background thread.
     */
    private void callbackInvalid(Object httpTag) {
        if (AccessCenterHelper.get().getListenerConfig() != null) {
            OnAccessTokenListener tokenListener = AccessCenterHelper.get().getListenerConfig().getTokenListener();
            if (tokenListener != null) {
                tokenListener.tokenInvalid(httpTag);
            }
        }
        if (AccessCenterHelper.get().isAutoInvalidLogin()) {
            AccessCenterHelper.get().startAccessLogin();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        Object httpTag = chain.request().tag();
        // The tag must equal one of these exact strings, so a login call is recognised only when
        // it was sent with that tag.
        if (httpTag != null &&
                (httpTag.equals("tag_one_key")
                        || httpTag.equals("tag_pwd_login")
                        || httpTag.equals("tag_send_code")
                        || httpTag.equals("tag_send_login")
                        || httpTag.equals("tag_refresh_token")
                        || httpTag.equals("tag_set_pwd")
                        || httpTag.equals("tag_wx_login"))) {
            AccessLogUtils.logE(httpTag + ">>>登录接口，添加应用签名");
            request = chain.request().newBuilder()
                    .addHeader("Authorization",
                            "Basic bHotRS1wYXRyb2w6MDQ3OTgyOTNkNWQzOWNhYjcyMzI3N2M3Y2Y5YTZkZWRhZjU3YzZiODM0OTJjYTRkZjhhMjI3Y2RiYWMyNWYzMDg2M2ExZTc0M2QwMjZhNzc4M2E5ZWM0ZTQzY2RjZTRiNjE5Yjc2MDlhOTY1MTIxNjk5NWQ4ODliZjVlMDAxMjAzODcwMDhiYjhlYmQ4YzY5ZjQ4NmJjMjBiZGM5YzY2MjFmYWVhZGEyOTRhZTcyMGEzZDhhOWE0YzZhYjBlZDUzM2RjZmE0ZmI4N2FiZjNkYzUyZGI2MDE0ZGMyZDc2ZWU2YTM5MjFjMjhjOGYzZDk0YzEwODU3YTUzMmY2NTY=")
                    .build();
        } else {
            AccessLogUtils.logE(httpTag + ">>>非登录接口，添加token");
            String token = SharedUtil.readStringMethod("access_share_file", "access_token", "");
            if (TextUtils.isEmpty(token)) {
                callbackInvalid(httpTag);
                // With no stored token, the request goes out unchanged after the invalid-token
                // callback has already fired.
                return chain.proceed(chain.request());
            }
            request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .build();
        }
        Headers headers = request.headers();
        for (String name : headers.names()) {
            // 不在日志中输出认证信息
            Object values = "Authorization".equalsIgnoreCase(name) ? "***" : headers.values(name);
            AccessLogUtils.logE("请求的head ：" + name + " >>>" + values);
        }
        Response response = chain.proceed(request);
        //如果是token失效、则刷新token
        if (checkInv(response)) {
            String refreshToken = SharedUtil.readStringMethod("access_share_file", "refresh_token", "");
            if (TextUtils.isEmpty(refreshToken)) {
                callbackInvalid(httpTag);
                // The original response is returned as is; checkInv read only a clone of its
                // buffered body, so the caller can still read it.
                return response;
            }
            Request refreshRequest = AccessHttpUtils.getInstance().refreshTokenInside(refreshToken);
            // Proceeding on the chain sends the refresh request on to later interceptors and the
            // network without passing through this interceptor again, so no Authorization header
            // is added to it here.
            Response refreshResponse = chain.proceed(refreshRequest);
            if (refreshResponse.code() == 200) {
                ResponseBody body = refreshResponse.body();
                if (body != null) {
                    String result = body.string();
                    Type type = new TypeToken<AccessResponse<AccessUserInfo>>() {
                    }.getType();
                    AccessResponse<AccessUserInfo> accessResponse = new Gson().fromJson(result, type);
                    // Either a code of 200 or the success flag accepts the refresh; a payload
                    // without a non-empty access token falls through to callbackInvalid.
                    if (accessResponse != null && (accessResponse.getCode() == 200 || accessResponse.isSuccess())) {
                        AccessUserInfo userInfo = accessResponse.getData();
                        if (userInfo != null) {
                            String refreshTokenNew = userInfo.getRefreshToken();
                            String tokenNew = userInfo.getAccessToken();
                            // Only the access token is checked; the refresh token is stored as
                            // received, even if it is empty.
                            if (!TextUtils.isEmpty(tokenNew)) {
                                //本地保存存新的token和refreshToken
                                SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshTokenNew);
                                SharedUtil.writeStringMethod("access_share_file", "access_token", tokenNew);
                                //用刷新后的token重新发起验证失败的请求
                                Request request1 = request.newBuilder().header("Authorization", "Bearer " + tokenNew)
                                        .build();
                                // header() replaces the Authorization header set earlier rather
                                // than adding a second one; the retry happens once, and its result
                                // is returned whatever it contains.
                                return chain.proceed(request1);
                            }
                        }
                    }
                }
            }
            // Reached for any refresh outcome other than a usable new access token, for example a
            // 401 from the refresh call.
            callbackInvalid(httpTag);
        }
        return response;
    }

    /**
     * 判断请求结果是否是token失效
     */
    private boolean checkInv(Response response) {
        try {
            ResponseBody body = response.body();
            if (body != null) {
                BufferedSource source = body.source();
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer
                // without consuming it.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                long contentLength = body.contentLength();
                // An unknown length (-1, as for chunked bodies) still passes; only a body declared
                // empty is skipped.
                if (contentLength != 0) {
                    // Reading from a clone leaves the original buffer intact for the code that
                    // later reads the response.
                    Buffer clone = buffer.clone();
                    Charset utf8 = StandardCharsets.UTF_8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        // The content type's charset wins when present; otherwise UTF-8 is used.
                        utf8 = contentType.charset(utf8);
                    }
                    if (utf8 == null) {
                        utf8 = StandardCharsets.UTF_8;
                    }
                    String inv = clone.readString(utf8);
                    AccessLogUtils.logE("请求返回的数据 ：" + inv);
                    // Only a response whose code field is 40011 counts as token-invalid.
                    if (!TextUtils.isEmpty(inv)) {
                        try {
                            AccessResponse<?> invResponse = new Gson().fromJson(inv, AccessResponse.class);
                            if (invResponse != null && invResponse.getCode() == 40011) {
                                return true;
                            }
                        } catch (JsonParseException e) {
                            // A body Gson cannot parse is treated as not token-invalid.
                            return false;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A read failure also counts as not invalid, so the response is returned without a
            // refresh attempt.
            e.printStackTrace();
        }
        return false;
    }

}
