/*
 * A base Weex module that is also an ARouter provider. Its constructor injects autowired fields
 * whenever a subclass is created.
 */
package com.eldero.android.weex;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taobao.weex.common.WXModule;

import router.ARouterHelper;

public class WeexModule extends WXModule implements IProvider {
    public WeexModule() {
        ARouterHelper.getInstance().inject(this);
    }

    @Override
    public void init(Context context) {
    }
}
