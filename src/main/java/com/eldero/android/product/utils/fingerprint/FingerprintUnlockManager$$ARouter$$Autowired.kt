/*
 * Fills the @Autowired fields of a FingerprintUnlockManager: inject casts the target, then assigns
 * its user and push services from lookups keyed by the same route paths the fields are annotated
 * with, so either field may end up null.
 */
package com.eldero.android.product.utils.fingerprint

import android.support.v4.media.session.h_2

import androidx.activity.d_2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.eldero.android.service.UmPushService
import com.eldero.android.service.UserService

class `FingerprintUnlockManager$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = h_2.c(SerializationService::class.java) as SerializationService?
        target as FingerprintUnlockManager
        // The target cast throws for any object that is not a FingerprintUnlockManager, so this
        // syringe must only be handed that type.
        target.userService = d_2.c("/user/UserModel") as UserService?
        target.pushService = d_2.c("/umpush/UmPushConfig") as UmPushService?
    }
}
