/*
 * Static helpers for view binding lookups, a mime type check and building JSON request bodies for
 * OkHttp.
 */
package com.amap.api.mapcore.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述 : 应用自己的小工具（短名，与高德 SDK 无关）：绑定类查找子 View、图片类型判断、JSON 请求体。
 */
public final class v5_2 {

    /**
     * Built once at class load and shared by every body u0 creates.
     */
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private v5_2() {
    }

    /** The view with the id under rootView's children, or null (ViewBindings.findChildViewById). */
    public static <T extends View> T E(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Whether the mime type is an image type ("image/..."). */
    public static boolean O(String mimeType) {
        // A case-sensitive prefix test with no slash required: image/png passes, while Image/png
        // and null do not.
        return mimeType != null && mimeType.startsWith("image");
    }

    /** The map as a JSON request body. */
    public static RequestBody u0(Map<String, ?> params) {
        // Serializes with fastjson and sends the text as UTF-8 with the JSON content type.
        return RequestBody.create(JSON.toJSONString(params), JSON_TYPE);
    }
}
