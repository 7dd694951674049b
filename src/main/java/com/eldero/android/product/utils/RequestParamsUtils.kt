/*
 * Builds the product's gateway requests as HttpUtils.jpaasPost(app id, interface id) with form
 * fields, then turns the raw String responses into caller callbacks. Four private helpers are
 * shared. parse yields null for unparsable text, and message picks message, then msg, then the
 * generic error. bearer builds the auth header JSON. relay forwards the raw response, optionally
 * only when its success flag is true. Both banner endpoints share requestBanners, which maps the
 * pics array into SplashBannerEntity lists.
 */
package com.eldero.android.product.utils

import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.product.appproject.SplashBannerEntity
import com.eldero.android.product.lzapp.bean.AdvertiseBean
import com.eldero.android.product.lzapp.user.LzJissdkConfig
import com.eldero.android.splash.SplashConfig
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * 描述 : 产品的接口请求
 */
object RequestParamsUtils {

    /** 首页悬浮按钮的广告（图标、跳转地址、名称、是否展示） */
    private const val FLOAT_ADVERTISE_ID = "findFloatAdvertise"

    /** 首页弹窗广告（与启动图同样的 pics 列表） */
    private const val HOME_ADVERTISE_ID = "findHomeAdvertise"

    /** 一键登录：用一键登录 SDK 给出的 process_id、token、authcode 换取用户 token */
    private const val ONE_KEY_LOGIN_ID = "oneKeyLogin"

    /** 用户是否已授权当前轻应用获取其信息 */
    private const val IS_AUTHORIZE_APP_ID = "isAuthorizeApp"

    /** 记下用户对轻应用的授权 */
    private const val AUTHORIZE_APP_ID = "authorizeApp"

    /** 人脸核身参数（faceId、订单号、签名等） */
    private const val FACE_PARAMS_ID = "getFaceParams"

    /** 人脸核身订单的结果 */
    private const val FACE_RESULT_ID = "getFaceCheckResult"

    /**
     * 启动页轮播图：启动图接口返回的图片（pic 图片、link 链接、text 标题、time 停留秒数，缺省 3 秒）
     */
    @JvmStatic
    fun requestSplashImage(onSuccessCall: (List<SplashBannerEntity>) -> Unit, onErrorCall: (String) -> Unit) {
        requestBanners(SplashConfig.SPLASH_ID, onSuccessCall, onErrorCall)
    }

    /**
     * 首页弹窗广告，格式同启动图
     */
    fun requestHomeAdvertise(onSuccessCall: (List<SplashBannerEntity>) -> Unit, onErrorCall: (String) -> Unit) {
        requestBanners(HOME_ADVERTISE_ID, onSuccessCall, onErrorCall)
    }

    private fun requestBanners(interfaceId: String, onSuccessCall: (List<SplashBannerEntity>) -> Unit, onErrorCall: (String) -> Unit) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, interfaceId).upForms("uuid", "")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    // Unparsable text or a missing pics array is reported as the generic request
                    // error.
                    val pics = parse(data)?.optJSONArray("pics")
                    if (pics == null) {
                        onErrorCall(BaseConfig.MSG_REQUEST_ERROR)
                        return
                    }
                    // Non-object entries and entries without pic are dropped, so the list may be
                    // empty and still reach onSuccessCall.
                    val list = (0 until pics.length()).mapNotNull { pics.optJSONObject(it) }
                        .filter { it.optString("pic").isNotEmpty() }
                        .map {
                            // time is in seconds and becomes milliseconds. For example,
                            // {"pic":"a.png","time":5} gives empty link and text and 5000, and
                            // without time it gives 3000.
                            SplashBannerEntity(it.optString("link"), it.optString("pic"), it.optString("text"),
                                it.optLong("time", 3) * 1000)
                        }
                    onSuccessCall(list)
                }

                override fun onFail(code: Int, msg: String?) {
                    // A null message becomes an empty string.
                    onErrorCall(msg ?: "")
                }
            })
    }

    /**
     * 首页悬浮按钮的广告：isShow 为 1/true 时回调广告，不展示时回调 null
     */
    @JvmStatic
    fun requestGifInfos(callBack: RequestCallBack<AdvertiseBean>) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, FLOAT_ADVERTISE_ID)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val result = parse(data)
                    val advert = result?.optJSONObject("data")
                    // The checks run in order. Unparsable text fails with -1, and success not true
                    // fails with the server message. A missing data object or an isShow outside
                    // "1"/"true" (case-insensitive, so "TRUE" shows and "0" hides) yields
                    // onSuccess(null). Otherwise data is parsed into AdvertiseBean.
                    when {
                        result == null -> callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                        !result.optBoolean("success") -> callBack.onFail(-1, message(result))
                        advert == null || advert.optString("isShow").lowercase() !in listOf("1", "true") ->
                            callBack.onSuccess(null)
                        else -> callBack.onSuccess(Gson().fromJson(advert.toString(), AdvertiseBean::class.java))
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    callBack.onFail(code, msg)
                }
            })
    }

    /**
     * 一键登录取用户 token：回调接口原样的 JSON（含 access_token、refresh_token、usertype）
     */
    @JvmStatic
    fun requestOneKeyLoginUserInfo(processId: String, token: String, authcode: String, callBack: RequestCallBack<in String>) {
        // Sent with the AUTH_UUID_HEAD header. relay does not check success here, so the caller
        // gets the raw JSON even when the login failed.
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, ONE_KEY_LOGIN_ID)
            .upForms("process_id", processId)
            .upForms("token", token)
            .upForms("authcode", authcode)
            .execute(LzJissdkConfig.AUTH_UUID_HEAD, relay(callBack, false))
    }

    /**
     * 用 access_token 取用户全量信息：回调其中的 data 对象
     */
    @JvmStatic
    fun requestOneKeyLoginDetailInfo(accessToken: String, callBack: RequestCallBack<in JSONObject>) {
        // The token travels both as a form field and in the Bearer header.
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, LzJissdkConfig.FIND_OUTSIDE_USER_BY_TOKEN_ID)
            .upForms("token", accessToken)
            .execute(bearer(accessToken), object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val result = parse(data)
                    val user = result?.optJSONObject("data")
                    // A missing data object, including unparsable text, fails with -1 and the
                    // server message or the generic one.
                    if (user == null) {
                        callBack.onFail(-1, message(result))
                    } else {
                        callBack.onSuccess(user)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    callBack.onFail(code, msg)
                }
            })
    }

    /**
     * 用户是否已授权该轻应用：回调 "true" 或 "false"
     */
    @JvmStatic
    fun isAuthorizenApp(url: String, uuid: String, callBack: RequestCallBack<String>) {
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, IS_AUTHORIZE_APP_ID)
            .upForms("appUrl", url)
            .upForms("uuid", uuid)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val result = parse(data)
                    if (result == null || !result.optBoolean("success")) {
                        callBack.onFail(-1, message(result))
                    } else {
                        // A missing authorized field reads as false, so the caller gets "false".
                        callBack.onSuccess(result.optBoolean("authorized").toString())
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    callBack.onFail(code, msg)
                }
            })
    }

    /**
     * 记下用户对轻应用的授权
     */
    @JvmStatic
    fun toAuthorizenApp(title: String, url: String, uuid: String, callBack: RequestCallBack<String>?) {
        // callBack may be null, in which case relay drops the outcome.
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, AUTHORIZE_APP_ID)
            .upForms("appName", title)
            .upForms("appUrl", url)
            .upForms("uuid", uuid)
            .execute(relay(callBack, true))
    }

    /**
     * 人脸核身参数：回调接口原样的 JSON（code、success、msg、data）
     */
    @JvmStatic
    fun requestAccessFaceParams(accessToken: String, name: String, idcard: String, callBack: RequestCallBack<String>) {
        // relay does not check success, so the caller must read code and success from the raw JSON
        // itself.
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, FACE_PARAMS_ID)
            .upForms("name", name)
            .upForms("idcard", idcard)
            .execute(bearer(accessToken), relay(callBack, false))
    }

    /**
     * 人脸核身结果：成功时回调接口的 JSON，否则回调失败信息
     */
    @JvmStatic
    fun requestAccessCheckResult(accessToken: String, orderNo: String, name: String, idcard: String, callBack: RequestCallBack<String>) {
        // relay checks success, so a false success becomes onFail(-1, message).
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, FACE_RESULT_ID)
            .upForms("orderNo", orderNo)
            .upForms("name", name)
            .upForms("idcard", idcard)
            .execute(bearer(accessToken), relay(callBack, true))
    }

    private fun parse(data: String?): JSONObject? = try {
        // Null data becomes "", which JSONObject rejects, so the result is null.
        JSONObject(data ?: "")
    } catch (e: JSONException) {
        null
    }

    /** 接口的提示（message 或 msg），都没有时为通用的请求失败提示 */
    private fun message(result: JSONObject?): String =
        result?.optString("message").orEmpty().ifEmpty { result?.optString("msg").orEmpty() }
            .ifEmpty { BaseConfig.MSG_REQUEST_ERROR }

    /** 用户 token 的认证头，与 LzJissdkModel 的一致 */
    private fun bearer(accessToken: String): String =
        JSONObject().put("Authorization", "Bearer $accessToken").put("device_id", LzJissdkConfig.ID_ANDROID).toString()

    /** 把网关的 data 交给调用方；checkSuccess 时 data 里的 success 不为 true 即算失败 */
    private fun relay(callBack: RequestCallBack<in String>?, checkSuccess: Boolean) = object : RequestCallBack<String>() {
        // Forwards the original string untouched rather than a re-serialized copy.
        override fun onSuccess(data: String?) {
            val result = parse(data)
            // A checked response that is unparsable or lacks success true fails with -1 and the
            // picked message.
            if (checkSuccess && (result == null || !result.optBoolean("success"))) {
                callBack?.onFail(-1, message(result))
            } else {
                // An unchecked relay passes data on even when it is null or not JSON.
                callBack?.onSuccess(data)
            }
        }

        override fun onFail(code: Int, msg: String?) {
            callBack?.onFail(code, msg)
        }
    }
}
