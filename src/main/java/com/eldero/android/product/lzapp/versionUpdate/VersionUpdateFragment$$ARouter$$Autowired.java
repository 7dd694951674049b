/*
 * Fills VersionUpdateFragment's updateModelService by passing the "/appupdate/VersionUpdateModel"
 * route path to d_2.c and casting the result. The target is cast without a check, so it must be a
 * VersionUpdateFragment.
 */
package com.eldero.android.product.lzapp.versionUpdate;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.UpdateModelService;

public class VersionUpdateFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) h_2.c(SerializationService.class);
        VersionUpdateFragment substitute = (VersionUpdateFragment) target;
        substitute.updateModelService = (UpdateModelService) d_2.c("/appupdate/VersionUpdateModel");
    }
}
