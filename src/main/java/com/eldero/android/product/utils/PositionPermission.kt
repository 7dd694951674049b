/*
 * Requests fine and coarse location together and runs block once the user has answered, whether
 * granted or not. An error only prints its stack trace and skips block. The returned Disposable
 * lets the caller drop the subscription.
 */
package com.eldero.android.product.utils

import android.Manifest
import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

/**
 * 描述 : 定位权限：申请定位权限，得到答复后执行后续操作（未授权时定位信息为空，操作照常进行）
 */
object PositionPermission {

    fun applyPermission(activity: Activity, block: () -> Unit): Disposable =
        RxPermissions(activity)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe({ block() }, { it.printStackTrace() })
}
