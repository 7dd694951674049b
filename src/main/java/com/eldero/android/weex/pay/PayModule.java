package com.eldero.android.weex.pay;

import com.taobao.weex.common.WXModule;

/**
 * 描述 : 支付（Weex 模块 "DHPay"）。
 * 它向页面提供哪些方法已无从得知，这里只注册模块本身；页面调用任何方法都会得到"没有该方法"。
 */
public class PayModule extends WXModule {
}
