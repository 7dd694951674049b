/*
 * Gson type token that carries the generic type Map<String, String> for deserialization.
 */
package com.belrebex.miniapp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {
}
