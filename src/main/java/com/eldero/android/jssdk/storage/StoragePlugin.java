/*
 * Gives JavaScript a key-value store and string encryption. setItem, getItem and removeItem read
 * and write the store named by FILE_NAME through SPUtils. encrypt and decrypt map every value of a
 * JSON object through AES and Base64 with a fixed key and IV, keeping the keys unchanged. execute
 * dispatches on the action name and always returns true, so an unknown action counts as handled
 * but gets no callback.
 */
package com.eldero.android.jssdk.storage;

import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends CordovaPlugin {

    /**
     * All three storage actions open this same name, so a key written by setItem is the one
     * getItem and removeItem see.
     */
    private final String FILE_NAME = "jssdk_sp";

    // 密钥
    private final String AES_KEY = "AES_KEY_PLACEHLD";

    // 偏移量
    private final String AES_IV = "AES_IV_PLACEHOLD";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        JLog.vTag("storage",action);
        // Storage is gated by the device flag, the same one the QR plugin checks.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("setItem".equals(action)) {
            setItem(args.getString(0), args.getString(1), callbackContext);
        } else if ("getItem".equals(action)) {
            getItem(args.getString(0), callbackContext);
        } else if ("removeItem".equals(action)) {
            removeItem(args.getString(0), callbackContext);
        } else if ("encrypt".equals(action)) {
            encrypt(args.optJSONObject(0), callbackContext);
        } else if ("decrypt".equals(action)) {
            decrypt(args.optJSONObject(0), callbackContext);
        }
        return true;
    }

    /**
     * 保存数据
     * @param key 键值
     * @param value 数值
     * @param callbackContext 回调
     */
    private void setItem(String key, String value, CallbackContext callbackContext){
        SPUtils.init(FILE_NAME).putString(key, value);
        callbackContext.success("保存成功");
    }

    /**
     * 获取数据
     * @param key 键值
     * @param callbackContext 回调
     */
    private void getItem(String key, CallbackContext callbackContext){
        // A missing key returns JSON text built from the key, spelled as written. For example, key
        // "token" gives {"token":"undefind"}.
        String value = SPUtils.init(FILE_NAME).getString(key, "{\"" + key + "\":\"undefind\"}");
        callbackContext.success(value);
    }

    /**
     * 删除数据
     * @param key 键值
     * @param callbackContext 回调
     */
    private void removeItem(String key, CallbackContext callbackContext){
        SPUtils.init(FILE_NAME).remove(key);
        callbackContext.success("删除成功");
    }

    private void encrypt(JSONObject jsonObject, CallbackContext callbackContext){
        // Any failure, including a null object when the first argument is not a JSON object, is
        // only logged, and no callback is sent.
        try{
            JSONObject json = new JSONObject();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // getString turns non-string values into text, so 5 is encrypted as "5".
                String value = jsonObject.getString(key);
                value = EncryptUtils.encryptAES2Base64(value, AES_KEY, AES_IV);
                json.put(key, value);
            }
            callbackContext.success(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void decrypt(JSONObject jsonObject, CallbackContext callbackContext){
        try{
            JSONObject json = new JSONObject();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonObject.getString(key);
                // Each value must be Base64 text produced by encrypt with the same key and IV; the
                // result keeps the original keys.
                value = EncryptUtils.decryptBase64AES(value, AES_KEY, AES_IV);
                json.put(key, value);
            }
            callbackContext.success(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
