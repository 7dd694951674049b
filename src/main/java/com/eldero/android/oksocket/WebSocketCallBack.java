package com.eldero.android.oksocket;

public interface WebSocketCallBack {
    /**
     * Websocket连接成功监听
     */
    void onOpen();
    /**
     * Websocket接收信息
     *
     * @param message
     */
    void onMessage(String message);
    /**
     * Websocket连接关闭
     */
    void onClose();
    /**
     * Websocket连接出错
     *
     * @param error
     */
    void onConnectError(Throwable error);
}
