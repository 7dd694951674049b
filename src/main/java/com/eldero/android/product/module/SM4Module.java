package com.eldero.android.product.module;

import com.taobao.weex.common.WXModule;

/**
 * 描述 : 国密 SM4（Weex 模块 "SM4"）。
 * 它向页面提供哪些方法已无从得知，这里只注册模块本身；页面调用任何方法都会得到"没有该方法"。
 */
public class SM4Module extends WXModule {
}
