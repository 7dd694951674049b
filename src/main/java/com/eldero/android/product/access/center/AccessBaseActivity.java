/*
 * Base activity that sets the layout given by layoutResourcesId and then calls initData.
 */
package com.eldero.android.product.access.center;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描述：统一身份认证 页面基类：设置布局后调用 initData
 */
public abstract class AccessBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views exist only after setContentView, and initData looks them up.
        setContentView(layoutResourcesId());
        initData();
    }

    /**
     * 页面布局
     */
    public abstract int layoutResourcesId();

    /**
     * 查找控件、设置监听、加载数据
     */
    public abstract void initData();

}
