package com.eldero.android.product.access.center.interfaces;

/**
 * 描述：fragment 切换回调
 */
public interface onFragmentInteractionListener {

    /**
     * 切换 fragment 回调
     *
     * @param type     切换页面类型
     * @param interval 切换参数
     */
    void switchFragment(int type, String interval);

    /**
     * 展示第二套页面回调
     *
     * @param type     切换页面类型
     * @param interval 切换参数
     */
    void showSecondFragment(int type, String interval);

    /**
     * 隐藏第二套页面回调
     */
    void hideSecondFragment();

    /**
     * 打开一键登录回调
     */
    void openOnKeyLogin();

}
