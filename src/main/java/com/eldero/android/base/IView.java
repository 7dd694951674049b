package com.eldero.android.base;

/**
 * @ClassName IView
 * @Description:
 * MVP设计模式View层公共接口
 * 包含：
 * -- 创建presenter
 * -- 提示信息
 * -- 错误页、空页面
 */
public interface IView {

    /**
     * 创建presenter（赋值给 presenter 字段；不需要时可留空）
     */
    void setPresenter();

    /**
     * 提示信息
     *
     * @param msg 提示内容
     */
    void toastMessage(String msg);

    /**
     * 显示错误页面
     */
    void showErrorView();

    /**
     * 显示空页面
     */
    void showEmptyView();
}
