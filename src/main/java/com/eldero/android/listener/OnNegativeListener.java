/*
 * Callback for a negative choice, given a resource id and item name.
 */
package com.eldero.android.listener;

public interface OnNegativeListener {
    void onClick(int resId, String itemName);
}
