package com.eldero.android.product.utils

import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.product.appproject.SplashBannerEntity
import com.eldero.android.splash.SplashConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 描述 : 产品的接口请求
 */
object RequestParamsUtils {

    /**
     * 启动页轮播图：启动图接口返回的图片（pic 图片、link 链接、text 标题、time 停留秒数，缺省 3 秒）
     */
    @JvmStatic
    fun requestSplashImage(onSuccessCall: (List<SplashBannerEntity>) -> Unit, onErrorCall: (String) -> Unit) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, SplashConfig.SPLASH_ID).upForms("uuid", "")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val pics = try {
                        JSONObject(data ?: "").optJSONArray("pics")
                    } catch (e: JSONException) {
                        null
                    }
                    if (pics == null) {
                        onErrorCall(BaseConfig.MSG_REQUEST_ERROR)
                        return
                    }
                    val list = (0 until pics.length()).mapNotNull { pics.optJSONObject(it) }
                        .filter { it.optString("pic").isNotEmpty() }
                        .map {
                            SplashBannerEntity(it.optString("link"), it.optString("pic"), it.optString("text"),
                                it.optLong("time", 3) * 1000)
                        }
                    onSuccessCall(list)
                }

                override fun onFail(code: Int, msg: String?) {
                    onErrorCall(msg ?: "")
                }
            })
    }
}
