// Stand-in for Apache Cordova Android (not served here): PluginResult, a status and a JSON-encoded message that a
// plugin sends back to the page's callback.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {
    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    public static final String[] StatusMessages = {
        "No result", "OK", "Class not found", "Illegal access", "Instantiation error",
        "Malformed url", "IO error", "Invalid action", "JSON error", "Error"
    };

    private final int status;
    private final String encodedMessage;
    /**
     * With no setter here, keepCallback is always false; Cordova's PluginResult has
     * setKeepCallback.
     */
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, StatusMessages[status.ordinal()]);
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.encodedMessage = message == null ? "null" : JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        this.encodedMessage = String.valueOf(message);
    }

    public PluginResult(Status status, int i) {
        this.status = status.ordinal();
        this.encodedMessage = Integer.toString(i);
    }

    public PluginResult(Status status, boolean b) {
        this.status = status.ordinal();
        this.encodedMessage = Boolean.toString(b);
    }

    public int getStatus() {
        return status;
    }

    /** The message as JSON text (a quoted string, an object, an array, a number or a boolean). */
    public String getMessage() {
        return encodedMessage;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }
}
