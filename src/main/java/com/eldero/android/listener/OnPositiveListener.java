/*
 * Callback for a positive choice, given a resource id and item name.
 */
package com.eldero.android.listener;

public interface OnPositiveListener {
    void onClick(int resId, String itemName);
}
