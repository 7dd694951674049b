/*
 * Callback that reports a move from oldVersion to newVersion as integers.
 */
package com.eldero.android.listener;

public interface OnUserUpgradeListener {
    void onUpgrade(int oldVersion, int newVersion);
}
