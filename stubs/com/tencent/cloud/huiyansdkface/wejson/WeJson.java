// Stand-in for the face-verify SDK's JSON mapper (wejson, WbCloudNormal AAR; no registry here serves it),
// done with Gson.
package com.tencent.cloud.huiyansdkface.wejson;

import com.google.gson.Gson;

public class WeJson {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
