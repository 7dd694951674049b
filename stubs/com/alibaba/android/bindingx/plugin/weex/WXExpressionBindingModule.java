// Stand-in for the BindingX Weex plugin (not served here): the "expressionBinding" module. Its expression
// bindings run in the page's JS engine, which is absent here, so it offers no methods; it is only registered.
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.common.WXModule;

public class WXExpressionBindingModule extends WXModule {
}
