/*
 * Toggles a stored fingerprint-unlock flag for the given activity, but sends the user to login
 * first when no saved user info exists. switchFingerprintUnlock reads "isOpenFingerprint" and
 * either clears it directly or sets it only after judgePermission passes, and it reports each
 * outcome through listener. Login runs nested callbacks: one-key login, then a user info request,
 * then a detail request. It falls back to the Weex login page when one-key login fails or returns
 * incomplete fields. The merged JSON goes to parseUserInfo, which stores tokens and notifies the
 * rest of the app only when userService was injected.
 */
package com.eldero.android.product.utils.fingerprint

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.complat.EncryptUtils
import com.eldero.android.complat.ElderoUtils
import com.eldero.android.complat.JLog
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.complat.UtilsInit
import com.eldero.android.product.access.center.util.SharedUtil
import com.eldero.android.product.utils.AccessCenter
import com.eldero.android.product.utils.RequestParamsUtils
import com.eldero.android.service.UmPushService
import com.eldero.android.service.UserService
import com.eldero.android.weex.intent.WXLoginActivity
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKInstance

import org.json.JSONException
import org.json.JSONObject

/**
 * 指纹开关设置
 */
@SuppressLint("CheckResult")
class FingerprintUnlockManager(val activity: Activity) {
    /**
     * Set by the ARouter syringe from this route path; parseUserInfo skips saving the session
     * while it is still null.
     */
    @Autowired(name = "/user/UserModel")
    @JvmField
    var userService: UserService? = null
    //推送
    @Autowired(name = "/umpush/UmPushConfig")
    @JvmField
    var pushService: UmPushService? = null

    //定义指纹状态变更监听
    var listener: (isUseFingerprint:Boolean) -> Unit = {}

    /**
     * 切换指纹解锁
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun switchFingerprintUnlock(){
        // An empty or missing "userinfo" entry counts as logged out; the flag is left unchanged
        // and the listener is not called on this branch.
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))){
            toLoginView() //跳转登录
        }else{
            // The flag lives in the default SPUtils store, separate from the "user_info" store
            // checked above.
            val isOpenFingerprint = SPUtils.init().getBoolean("isOpenFingerprint",false)  // 是否开启指纹解锁
            // Turning the feature off needs no device checks.
            if (isOpenFingerprint){  // 关闭
                SPUtils.init().putBoolean("isOpenFingerprint", false)
                listener(false)
            }else{              // 开启，录入指纹
                // Below API 23 the flag is never set, but the listener is still told false.
                if (Build.VERSION.SDK_INT >= 23) {
                    // On failure judgePermission has already shown its own toast, so this branch
                    // only reports false.
                    if (judgePermission(activity)){
                        SPUtils.init().putBoolean("isOpenFingerprint", true)
                        listener(true)
                        ToastUtils.showShort("当前手机已录入指纹")
                    }else{
                        listener(false)
                    }
                }else{
                    listener(false)
                    ToastUtils.showShort("当前手机不支持指纹识别")
                }
            }
        }
    }

    // 前置判断是否满足指纹解锁条件
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission")
    private fun judgePermission(activity: Activity): Boolean {
        // 锁屏
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // 权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) !=  PackageManager.PERMISSION_GRANTED){
            // The checks run in a fixed order (permission, hardware, enrolled fingerprints, secure
            // lock screen) and return at the first failure, so at most one toast is shown.
            ToastUtils.showShort("请开启指纹识别权限")
            return false
        }
        // 判断是否支持指纹识别
        val manager = FingerprintManagerCompat.from(activity)
        if (!manager.isHardwareDetected()) {
            ToastUtils.showShort("您的手机不支持指纹识别功能")
            return false
        }
        // 判断是否录入指纹
        val manager2 = FingerprintManagerCompat.from(activity)
        if (!manager2.hasEnrolledFingerprints()) {
            ToastUtils.showShort("您还未录入指纹")
            return false
        }
        // 判断是否设置锁屏解锁
        if (!keyguardManager.isKeyguardSecure()) {
            ToastUtils.showShort("请开启开启锁屏密码，并录入指纹后再尝试")
            return false
        }
        // Reached only when all four checks pass.
        return true
    }

    /**
     * Fallback login: opens the Weex login page at BaseConfig.LOGIN_WEEX_URL from the held
     * activity.
     */
    private fun intentWeexLogin(){
        val loginIntent = Intent(activity, WXLoginActivity::class.java)
        loginIntent.putExtra("url", BaseConfig.LOGIN_WEEX_URL)
        loginIntent.putExtra("title", "登录")
        activity.startActivity(loginIntent)
    }

    /**
     * 跳转登录页面
     */
    private fun toLoginView(){
        // One-key login yields token, authcode and process_id; these fetch user info carrying
        // access_token, which then fetches detail info that is merged in before parseUserInfo.
        AccessCenter().openOnekeyLoginView(true, object : RequestCallBack<Any>() {
            // Only a failure at this first step falls back to the Weex page; later failures just
            // show a toast.
            override fun onFail(code: Int, errMsg: String) {
                intentWeexLogin()
            }

            override fun onSuccess(result: Any?) {
                val response = result as String
                JLog.i("LoginPlugin", "openOnekeyLoginView..onSuccess")
                // A parse error in the one-key response is only printed, with no toast and no
                // fallback page.
                try {
                    val jsonObject1 = JSONObject(response)
                    val token: String = jsonObject1.optString("token", "")
                    val authCode: String = jsonObject1.optString("authcode", "")
                    val process_id: String = jsonObject1.optString("process_id", "")
                    // optString defaults to "", so any missing field sends the user to the Weex
                    // login instead of the user info request.
                    if (StringUtils.isEmpty(token)  || StringUtils.isEmpty(process_id) || StringUtils.isEmpty(authCode)) {
                        intentWeexLogin()
                    } else {
                        RequestParamsUtils.requestOneKeyLoginUserInfo(process_id, token, authCode, object : RequestCallBack<Any>() {
                            override fun onFail(code: Int, errMsg: String) {
                               ToastUtils.showLong("登录失败")
                            }

                            override fun onSuccess(result: Any?) {
                                val userInfoResponse = result as String
                                JLog.i("LoginPlugin", "requestOneKeyLogin..onSuccess")
                                try {
                                    val jsonObject2 = JSONObject(userInfoResponse)
                                    // This shadows the outer token; it holds the access token from
                                    // the user info response and is used for the detail request.
                                    val token: String = jsonObject2.optString("access_token", "")
                                    if (StringUtils.isEmpty(token)) {
                                       ToastUtils.showLong("登录失败")
                                    } else {
                                        RequestParamsUtils.requestOneKeyLoginDetailInfo(token, object : RequestCallBack<Any>() {
                                            override fun onFail(code: Int, errMsg: String) {
                                                ToastUtils.showLong("登录失败")
                                            }

                                            override fun onSuccess(result: Any?) {
                                                try {
                                                    // The detail result is stored under "detailInfo" in
                                                    // the same object, so parseUserInfo receives user
                                                    // info and details as one JSON string.
                                                    jsonObject2.put("detailInfo", result)
                                                    parseUserInfo(jsonObject2.toString())
                                                } catch (e: JSONException) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        })
                                    }
                                } catch (e: Exception) {
                                    // Any exception while handling the user info response,
                                    // including malformed JSON, ends in the failure toast.
                                    ToastUtils.showLong("登录失败")
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds a copy that uses the older field names. Example:
     * {"access_token":"a","refresh_token":"r"} gains "token":"a", "refreshtoken":"r" and
     * "usertype":1, because usertype defaults to 1 when absent.
     */
    private fun parseUserInfo(result: String) {
        try {
            val temp = JSONObject(result)
            // temp is never modified; the unaltered result string is what userService parses and
            // what is encrypted into storage.
            val oldApiResponse = JSONObject(result)
            val usertype = temp.optInt("usertype", 1)
            val refreshToken = temp.optString("refresh_token", "")
            val accessToken = temp.optString("access_token", "")
            oldApiResponse.put("token", accessToken)
            oldApiResponse.put("refreshtoken", refreshToken)
            oldApiResponse.put("usertype", usertype)

            // 传入登录信息
            ElderoUtils.TransmittingUserInfo(oldApiResponse.toString(), usertype)

            // 解析 登录信息
            val service = userService
            // Without an injected userService only the transmit step runs: nothing is stored and
            // no login event or reload broadcast is sent.
            if (service != null) {
                val data = service.parseUserInfo(JSONObject(result))
                // When parseUserInfo returns null the token setters are skipped, yet saveUserInfo
                // and setAlias still run with null.
                data?.setRefreshToken(refreshToken)
                data?.setAccessToken(accessToken)
                // The raw result is AES-encrypted to hex with BaseConfig.APPWORD and saved under
                // the Weex storage key "userInfo".
                WXSDKEngine.getIWXStorageAdapter().setItem("userInfo", EncryptUtils.encryptAES2HexString(result, BaseConfig.APPWORD,""), null)
                // Both tokens are also written to "access_share_file" for readers that use
                // SharedUtil.
                SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken)
                SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken)

                // 登录成功逻辑
                userService?.saveUserInfo(data)
                // The push alias is the login name from the parsed data.
                pushService?.setAlias(activity,data?.getLoginname())
                // 发送登录成功的消息
                RxBus.getInstace().post("login",null)
                // 重新加载微应用
                LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(Intent(WXSDKInstance.ACTION_INSTANCE_RELOAD))
            }

        } catch (e: JSONException) {
            // JSON errors are only printed, and every step after the failing one is skipped.
            e.printStackTrace()
        }
    }
}
