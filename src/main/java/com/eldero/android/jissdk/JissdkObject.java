/*
 * Plain holder that carries three JSON objects from the refresh request to its handler: the server
 * response, the preference user info and the decrypted storage user info.
 */
package com.eldero.android.jissdk;

import org.json.JSONObject;

public class JissdkObject {
    private JSONObject object;
    private JSONObject object1;
    private JSONObject object2;

    public JSONObject getObject() {
        return object;
    }

    public JSONObject getObject1() {
        return object1;
    }

    public JSONObject getObject2() {
        return object2;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public void setObject1(JSONObject object1) {
        this.object1 = object1;
    }

    public void setObject2(JSONObject object2) {
        this.object2 = object2;
    }
}
