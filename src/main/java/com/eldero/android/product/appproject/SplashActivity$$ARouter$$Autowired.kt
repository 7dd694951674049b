/*
 * Fills the three service fields of a SplashActivity when inject is called: a SerializationService
 * is fetched first and kept in a field, then the result of d_2.c for each route path is cast to
 * the matching nullable service type and assigned.
 */
package com.eldero.android.product.appproject

import android.support.v4.media.session.h_2
import androidx.activity.d_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.eldero.android.service.AgreementService
import com.eldero.android.service.UmPushService
import com.eldero.android.service.UserService

class `SplashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = h_2.c(
            SerializationService::class.java
        ) as SerializationService?
        val substitute = target as SplashActivity
        substitute.agreementService = d_2.c("/lz/app/AgreementModel") as AgreementService?
        substitute.pushService = d_2.c("/lz/app/UmPushConfig") as UmPushService?
        substitute.userService = d_2.c("/user/UserModel") as UserService?
    }
}
