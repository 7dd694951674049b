/*
 * Keeps one process-wide WebSocket: the static factories swap a single instance, connect() opens
 * it on a shared OkHttp client, and the class is its own listener. OkHttp calls the listener on
 * its own threads, so status is volatile and every user callback is posted to the main thread. The
 * required order is getInstance(url), then setSocketIOCallBack, then connect, and send only after
 * onOpen.
 */
package com.eldero.android.oksocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 描述 : 基于 OkHttp 的 WebSocket 连接（埋点截图通道）。同一时间只保留一个连接：
 * getInstance(url) 换地址时关闭旧连接，getDefault() 取当前连接。回调在主线程。
 */
public class WebSocketHandler extends WebSocketListener {

    private static WebSocketHandler instance;

    /**
     * Shared by every instance; OkHttp sends a ping every 30 seconds on each socket.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;

    private WebSocket webSocket;

    private volatile ConnectStatus status = ConnectStatus.Closed;

    private WebSocketCallBack callBack;

    private WebSocketHandler(String url) {
        this.url = url;
    }

    /**
     * 当前连接；还没有按地址建立过时返回一个没有地址的实例（connect 时报错）
     */
    public static synchronized WebSocketHandler getDefault() {
        if (instance == null) {
            instance = new WebSocketHandler(null);
        }
        return instance;
    }

    /**
     * 按地址取连接，地址变了就关闭旧连接换新的
     */
    public static synchronized WebSocketHandler getInstance(String url) {
        // TextUtils.equals treats two nulls as equal, so getInstance(null) keeps an instance made
        // by getDefault. A new URL creates a fresh instance with no callback, so the caller must
        // set the callback again.
        if (instance == null || !TextUtils.equals(instance.url, url)) {
            if (instance != null) {
                instance.close();
            }
            instance = new WebSocketHandler(url);
        }
        return instance;
    }

    public void setSocketIOCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public synchronized void connect() {
        // Repeated calls while connecting or open are ignored; in the Closed, Closing or Canceled
        // state a new socket is created.
        if (status == ConnectStatus.Open || status == ConnectStatus.Connecting) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            notifyError(new IllegalStateException("WebSocket url is empty"));
            return;
        }
        Request request;
        try {
            // OkHttp rejects a URL it cannot parse, for example one without an http, https, ws or
            // wss scheme, with IllegalArgumentException; the error goes to onConnectError.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            notifyError(e);
            return;
        }
        // Set before the asynchronous open, so send() keeps returning false and connect() returns
        // early until onOpen sets Open.
        status = ConnectStatus.Connecting;
        webSocket = CLIENT.newWebSocket(request, this);
    }

    /**
     * 发送文本消息；未连接时不发送，返回 false
     */
    public boolean send(String text) {
        WebSocket socket = webSocket;
        // Reads the field once so a concurrent close cannot null it between the check and the
        // call; OkHttp's send also returns false when the socket is closing or its queue is full.
        return socket != null && status == ConnectStatus.Open && socket.send(text);
    }

    private synchronized void close() {
        if (webSocket != null) {
            status = ConnectStatus.Canceled;
            // Code 1000 is the normal closure; Canceled stays until OkHttp reports onClosed or
            // onFailure, which set Closed.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        status = ConnectStatus.Open;
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onOpen();
            }
        });
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onMessage(text);
            }
        });
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        status = ConnectStatus.Closing;
        // Echoes the peer's close code to finish the closing handshake.
        socket.close(code, reason);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        status = ConnectStatus.Closed;
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onClose();
            }
        });
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        status = ConnectStatus.Closed;
        notifyError(t);
    }

    private void notifyError(Throwable t) {
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onConnectError(t);
            }
        });
    }
}
