/*
 * Lists five connection states, from connecting through closed or canceled.
 */
package com.eldero.android.oksocket;

public enum ConnectStatus {
    Connecting,
    Open,
    Closing,
    Closed,
    Canceled
}
