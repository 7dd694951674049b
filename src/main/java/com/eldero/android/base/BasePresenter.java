/*
 * Holds the presenter's view and lifecycle provider. The owning screen sets them with attachView
 * and attachLifecycle after construction and clears both with detachView. Subclasses read them
 * through the getters, checking isViewAttached, since both are null before attach and after
 * detach.
 */
package com.eldero.android.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * @ClassName BasePresenter<V extends IView, E>
 * @Description:
 * Presenter基础类（关联View、生命周期）
 * E 为生命周期事件类型：Activity 用 ActivityEvent，Fragment 用 FragmentEvent
 */
public abstract class BasePresenter<V extends IView, E> implements IPresenter<V, E> {

    private V mView;

    private LifecycleProvider<E> mLifecycle;

    public BasePresenter() {
        // Presenters carry @Autowired services, which are injected as soon as the presenter is
        // built, before the view sets it up.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * After this the view and the lifecycle are null, so late callbacks must check getView().
     */
    @Override
    public void detachView() {
        this.mView = null;
        this.mLifecycle = null;
    }

    public void attachLifecycle(LifecycleProvider<E> lifecycle) {
        this.mLifecycle = lifecycle;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public LifecycleProvider<E> getLifecycle() {
        return mLifecycle;
    }
}
