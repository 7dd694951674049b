/*
 * Wraps one Gson instance that reads server replies into BCBaseResponse and converts their untyped
 * data maps into typed holders.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util;

import com.google.gson.Gson;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCBaseResponse;

import java.util.Map;

/**
 * Reads the real-name server's JSON answers.
 */
public class BCGsonUtils {

    private final Gson gson = new Gson();

    public BCBaseResponse parseResponse(String json) {
        return gson.fromJson(json, BCBaseResponse.class);
    }

    /**
     * A JSON object already read as a map, as the given type.
     */
    public Object mapToObject(Map map, Class<?> type) {
        // Converts through a JSON tree rather than a string; a null map gives null.
        return map == null ? null : gson.fromJson(gson.toJsonTree(map), type);
    }
}
