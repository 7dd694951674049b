package com.eldero.android.base;

/**
 * @ClassName IPresenter<V extends IView, E>
 * @Description:
 * MVP设计模式Presenter层公共接口
 * 包含：
 * -- 绑定view和presenter
 * -- 解绑view和presenter
 */
public interface IPresenter<V extends IView, E> {


    /**
     * 创建Presenter和View的绑定
     *
     * @param view
     */
    void attachView(V view);


    /**
     * 解绑Presenter和View绑定
     */
    void detachView();
}
