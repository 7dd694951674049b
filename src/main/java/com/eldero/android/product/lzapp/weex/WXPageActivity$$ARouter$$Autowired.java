/*
 * Implements ARouter's ISyringe to fill WXPageActivity's autowired fields from the launching
 * intent and to assign its version update service.
 */
package com.eldero.android.product.lzapp.weex;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.VersionUpdateService;

public class WXPageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    public WXPageActivity$$ARouter$$Autowired() {
    }

    public void inject(Object target) {
        this.serializationService = (SerializationService) h_2.c(SerializationService.class);
        WXPageActivity substitute = (WXPageActivity)target;
        // Each string extra keeps the field's current value when the intent has no extras bundle
        // or lacks the key. For example, with no "title" extra, title stays the empty string.
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.siteId = substitute.getIntent().getExtras() == null ? substitute.siteId : substitute.getIntent().getExtras().getString("siteId", substitute.siteId);
        // getBooleanExtra already falls back to the given default, so hidebar stays false and
        // isdark stays true unless the intent sets them.
        substitute.hidebar = substitute.getIntent().getBooleanExtra("hidebar", substitute.hidebar);
        substitute.isdark = substitute.getIntent().getBooleanExtra("isdark", substitute.isdark);
        substitute.versionUpdateService = (VersionUpdateService) d_2.c("/appupdate/VersionUpdate");
    }
}
