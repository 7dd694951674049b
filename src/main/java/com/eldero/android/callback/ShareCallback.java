/*
 * Reports completion with a result map, an error or a cancel for an action on an item.
 */
package com.eldero.android.callback;

import java.util.HashMap;

public interface ShareCallback <T> {
    void onComplete(T item, int action, HashMap<String, Object> result);    void onError(T item, int action, Throwable throwable);   void onCancel(T item, int action);
}
