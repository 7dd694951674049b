/*
 * Sends statistics logs for login, app start and app stop. Each path fills the shared
 * StatisticsInfo singleton and builds a logDetail map wrapped in a request map with a numeric
 * type. It turns that map into a RequestBody with v5_2.u0 and hands it, with a matching callback,
 * to g_2.f().a. onCreate should run first, because it fills the area, version, network, device and
 * start fields that loginLog and onDestroy later read from the same singleton. Each path builds a
 * log only when createSessionId leaves sessionId empty; otherwise it just logs the session id.
 */
package com.eldero.android.product.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.room.g_2
import com.amap.api.mapcore.util.v5_2
import com.eldero.android.bean.UserInfoBean
import com.eldero.android.complat.PhoneUtils
import com.eldero.android.product.access.center.util.AccessLogUtils
import com.eldero.android.product.access.center.util.DeviceUtils
import okhttp3.RequestBody
import statistics.LoginLogCallback
import statistics.StartLogCallback
import statistics.StatisticsInfo
import statistics.StopLogCallback
import java.util.Locale
import java.util.UUID

class RongMeiTiManager(
    private val activity: Activity
) : LifecycleObserver {

    /**
     * Start time in epoch seconds, set at the end of onCreate; if onCreate never ran it stays 0,
     * and onDestroy then reports the whole epoch-second count as timeLength.
     */
    private var appStartTime = 0L

    companion object {
        /**
         * Builds a type 7 log from the StatisticsInfo fields filled in onCreate, with the user's
         * mobile number as userId; appLogin only records whether the request was handed to
         * g_2.f().a.
         */
        fun loginLog(userInfo: UserInfoBean) {
            val userId = userInfo.mobile
            var appLogin = false

            var loginInfo = StatisticsInfo.getInstance()
            // The session id is regenerated on every call, and the log below is built only when
            // that result is empty.
            loginInfo.sessionId = loginInfo.createSessionId()
            if (TextUtils.isEmpty(loginInfo.sessionId)) {
                // 登录日志
                val logDetail = HashMap<String, Any?>()
                logDetail["areaId"] = loginInfo.areaId
                logDetail["deviceId"] = loginInfo.deviceId
                logDetail["appVersion"] = loginInfo.appVersion
                appLogin = true
                logDetail["channelType"] = 1
                logDetail["channelName"] = loginInfo.channelName
                logDetail["operateType"] = 1
                logDetail["netType"] = loginInfo.netType
                logDetail["systemCode"] = "Android"
                logDetail["userId"] = userId
                val requestMap = HashMap<String, Any?>()
                requestMap["type"] = 7
                requestMap["logDetail"] = logDetail
                val body: RequestBody = v5_2.u0(requestMap)
                g_2.f().a(body, LoginLogCallback(loginInfo))
            } else {
                Log.d("STATISTICS_SDK", "----" + loginInfo.sessionId)
            }
            AccessLogUtils.logE("LzLoginModule:dev---appLogin:${appLogin}")
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val netType = DeviceUtils.getNetworkType(activity).toString()
        val operatorName =
            PhoneUtils.getSimOperatorName()
        val statisticsInfo = StatisticsInfo.getInstance()
        statisticsInfo.areaId = "0500" // 地区码
        statisticsInfo.appVersion = "3.3.2"
        statisticsInfo.netType = netType
        statisticsInfo.channelName = operatorName

        val sharedPreferences =
            activity.getSharedPreferences(
                "sp_uuid2",
                Context.MODE_PRIVATE
            )
        // A stored id is reused so deviceId stays the same across launches; a null or empty stored
        // value both lead to a new id.
        var uuID = sharedPreferences.getString("device2_uuid", null)
        if (TextUtils.isEmpty(uuID)) {
            // Random UUID, upper-cased with its hyphens removed, which leaves 32 hex characters.
            uuID = UUID.randomUUID().toString().uppercase(Locale.getDefault()).replace("-", "")
            val editor =
                sharedPreferences.edit()
            editor.putString("device2_uuid", uuID)
            // apply writes in the background, so the id is used right away from the local variable
            // rather than read back.
            editor.apply()
        }
        statisticsInfo.deviceId = uuID

        // Joins the current millis and deviceId, so 123 and ABCD give "123_ABCD", which gives each
        // launch its own start number.
        statisticsInfo.startNo =
            java.lang.Long.toString(System.currentTimeMillis()) + "_" + statisticsInfo.deviceId
        statisticsInfo.phoneType = Build.BRAND
        statisticsInfo.systemVersion = Build.VERSION.RELEASE
        Log.d("STATISTICS_SDK", "")
        var loginInfo = StatisticsInfo.getInstance()
        var appStart = false
        loginInfo.sessionId = loginInfo.createSessionId()
        if (TextUtils.isEmpty(loginInfo.sessionId)) {
            // 启动日志
            val logDetail = HashMap<String, Any?>()
            logDetail["areaId"] = loginInfo.areaId
            logDetail["deviceId"] = loginInfo.deviceId
            logDetail["appVersion"] = loginInfo.appVersion
            appStart = true
            logDetail["channelType"] = 1
            logDetail["startNo"] = loginInfo.startNo
            // Unlike the login and stop logs, the start log sends channelName empty instead of the
            // operator name.
            logDetail["channelName"] = ""
            logDetail["phoneType"] = loginInfo.phoneType
            logDetail["systemVersion"] = loginInfo.systemVersion
            logDetail["netType"] = loginInfo.netType
            logDetail["systemCode"] = "Android"
            val requestMap = HashMap<String, Any?>()
            requestMap["type"] = 10
            requestMap["logDetail"] = logDetail
            val body: RequestBody = v5_2.u0(requestMap)
            g_2.f().a(body, StartLogCallback(loginInfo))
        } else {
            Log.d("STATISTICS_SDK", "----" + loginInfo.sessionId)
        }
        AccessLogUtils.logE("MainActivity:dev---appStart${appStart}")
        // Stored in seconds, not milliseconds, so the difference taken in onDestroy is a duration
        // in seconds.
        appStartTime = System.currentTimeMillis() / 1000
        AccessLogUtils.logE("MainActivity:dev---appStartTime:$appStartTime")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val appStopTime = System.currentTimeMillis() / 1000
        AccessLogUtils.logE("MainActivity:dev---appStop:$appStopTime")
        // A start of 1000 and a stop of 1090 give a timeLength of 90.
        val stageLong = appStopTime - appStartTime
        val stopTime: Int = stageLong.toInt()

        var appStop = false
        val loginInfo = StatisticsInfo.getInstance()
        loginInfo.sessionId = loginInfo.createSessionId()
        if (TextUtils.isEmpty(loginInfo.sessionId)) {
            // 退出日志
            val logDetail = HashMap<String, Any?>()
            logDetail["areaId"] = loginInfo.areaId
            logDetail["deviceId"] = loginInfo.deviceId
            logDetail["appVersion"] = loginInfo.appVersion
            logDetail["channelType"] = 1
            logDetail["startNo"] = loginInfo.startNo
            logDetail["channelName"] = loginInfo.channelName
            logDetail["netType"] = loginInfo.netType
            logDetail["systemCode"] = "Android"
            // startTime is always sent as 0; the session length goes only in timeLength.
            logDetail["startTime"] = 0
            logDetail["timeLength"] = stopTime
            val requestMap = HashMap<String, Any?>()
            requestMap["type"] = 11
            requestMap["logDetail"] = logDetail
            val body: RequestBody = v5_2.u0(requestMap)
            g_2.f().a(body, StopLogCallback(loginInfo))
            appStop = true
        } else {
            Log.d("STATISTICS_SDK", "----" + loginInfo.sessionId)
        }
        AccessLogUtils.logE("MainActivity:dev---appStop:${appStop}")
    }

}
