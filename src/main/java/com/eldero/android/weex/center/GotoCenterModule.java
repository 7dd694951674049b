/*
 * Sends a Weex call to either the login page or the user center. When the injected user service
 * reports no user info, it passes the login Weex URL with a "login" title to d_2.b. Otherwise it
 * passes the user-center URL with a "user center" title.
 */
package com.eldero.android.weex.center;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.service.UserService;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class GotoCenterModule extends WeexModule {

	@Autowired(name = "/user/UserModel")
	public UserService userService;

	@JSMethod
	public void goLoginOrCenter(String dataStr, JSCallback callback) {
		// userService is set by GotoCenterModule$$ARouter$$Autowired.inject; while it is null, the
		// call returns without navigating, and the callback is not used on any path.
		if (userService == null) return;
		if (userService.getUserInfo() == null){
			d_2.b("/weex/WXLoginActivity")
					.withString("url", BaseConfig.LOGIN_WEEX_URL)
					.withString("title", "登录")
					.navigation();
		}else {
			d_2.b("/weex/WXPageActivity")
					.withString("url", BaseConfig.USERCENTER_WEEX_URL)
					.withString("title", "用户中心")
					.navigation();
		}
	}
}
