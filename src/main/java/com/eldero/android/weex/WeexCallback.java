/*
 * Reports results to Weex JavaScript callbacks in one shape, a map of result, data and message.
 * The map is logged and then invoked. A null callback makes each method return at once without
 * logging.
 */
package com.eldero.android.weex;

import com.eldero.android.complat.JLog;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class WeexCallback {
    public static void error(JSCallback callback,String msg){
        if (null == callback){return;}
        Map<String, Object> response = new HashMap<>();
        response.put("result",false);
        response.put("data","");
        response.put("message",msg);

        JLog.vTag("TAG", "error="+msg);
        callback.invoke(response);
    }
    /**
     * result is true, and data is passed as given.
     */
    public static void success(JSCallback callback,Object data,String msg){
        if (null == callback){return;}
        Map<String, Object> response = new HashMap<>();
        response.put("result",true);
        response.put("data",data);
        response.put("message",msg);
        JLog.vTag("TAG", "success="+msg);
        callback.invoke(response);
    }

    /**
     * This is the same as the three-argument success but with data fixed to "".
     */
    public static void success(JSCallback callback,String msg){
        if (null == callback){return;}
        Map<String, Object> response = new HashMap<>();
        response.put("result",true);
        response.put("data","");
        response.put("message",msg);
        JLog.vTag("TAG", "success2="+msg);
        callback.invoke(response);
    }
}
