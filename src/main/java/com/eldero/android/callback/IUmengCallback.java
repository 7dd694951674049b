/*
 * Callback with a success signal and a failure that carries two strings.
 */
package com.eldero.android.callback;

public interface IUmengCallback {
    void onSuccess();   void onFailure(String s, String s1);
}
