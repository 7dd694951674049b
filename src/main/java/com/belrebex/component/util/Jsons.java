/*
 * One Gson instance is shared by every call, since a Gson object can be used from several threads
 * at once.
 */
package com.belrebex.component.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON with one shared Gson. Text that does not parse gives null instead of an exception.
 */
public class Jsons {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // The cast picks the Type overload, so this method does not call itself.
        return fromJson(json, (Type) clazz);
    }
}
