package com.eldero.android.product.utils

import com.google.gson.reflect.TypeToken
import com.eldero.android.product.appproject.SplashBannerEntity

/**
 * @Description: 泛型声明
 */
class SplashBannerEntityTypeToken : TypeToken<SplashBannerEntity>() {
}
