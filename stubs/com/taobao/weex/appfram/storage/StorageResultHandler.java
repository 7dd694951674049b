// Stand-in for the Weex SDK (not served here): builds the result maps of the storage adapter and module.
package com.taobao.weex.appfram.storage;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds results only for get, set and remove, each a map of result ("success" or "failed") and
 * data; the Weex class also builds the results of length and getAllKeys.
 */
public class StorageResultHandler {
    public static final String RESULT = "result";
    public static final String DATA = "data";
    public static final String UNDEFINED = "undefined";
    public static final String RESULT_OK = "success";
    public static final String RESULT_FAILED = "failed";
    public static final String NO_HANDLER = "no_handler";
    public static final String INVALID_PARAM = "invalid_param";

    private StorageResultHandler() {
    }

    /** A missing key fails with data "undefined". */
    public static Map<String, Object> getItemResult(String value) {
        return result(value != null, value != null ? value : UNDEFINED);
    }

    public static Map<String, Object> setItemResult(boolean success) {
        return result(success, UNDEFINED);
    }

    public static Map<String, Object> removeItemResult(boolean success) {
        return result(success, UNDEFINED);
    }

    public static void handleInvalidParam(JSCallback callback) {
        if (callback != null) {
            callback.invoke(result(false, INVALID_PARAM));
        }
    }

    public static void handleNoHandlerError(JSCallback callback) {
        if (callback != null) {
            callback.invoke(result(false, NO_HANDLER));
        }
    }

    private static Map<String, Object> result(boolean success, Object data) {
        Map<String, Object> map = new HashMap<>(4);
        map.put(RESULT, success ? RESULT_OK : RESULT_FAILED);
        map.put(DATA, data);
        return map;
    }
}
