package com.eldero.android.product.access.center;

import androidx.fragment.app.Fragment;

/**
 * 描述：统一身份认证 登录容器（LoginContainerActivity）内的页面基类
 */
public class AccessBaseFragment extends Fragment {

    /**
     * 容器切换到本页时传入的参数（手机号、第三方认证标识等）
     */
    public void setData(String data) {
    }

    /**
     * 容器返回、离开本页时调用，用于释放倒计时等
     */
    public void backPressed() {
    }

}
