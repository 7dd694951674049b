/*
 * Base for MVP screens. onCreate inflates the subclass's view binding, runs ARouter injection, and
 * lets the subclass create its presenter. It then attaches the presenter with this activity as
 * both view and lifecycle provider, and calls initView and initData. Every lifecycle callback
 * emits the matching ActivityEvent into a BehaviorSubject, which backs the RxLifecycle methods,
 * and onDestroy emits DESTROY before detaching the presenter.
 */
package com.eldero.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * @ClassName BaseActivity<P extends BasePresenter, B extends ViewBinding> extends AppCompatActivity implements IView
 * @Description:
 * Activity基础类（关联presenter、ViewBinding、Rx生命周期）
 * 生命周期事件与 RxAppCompatActivity 相同，供 bindToLifecycle / bindUntilEvent 使用
 */
public abstract class BaseActivity<P extends BasePresenter, B extends ViewBinding> extends AppCompatActivity
        implements IView, LifecycleProvider<ActivityEvent> {

    /**
     * BehaviorSubject replays the latest event to late subscribers, so a transformer built after
     * onResume still sees that the activity is resumed.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected P presenter;

    protected B binding;

    //创建绑定
    public abstract B getBinding(LayoutInflater inflater);

    //初始化View
    public abstract void initView();

    //初始化数据
    public abstract void initData();

    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes only the Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the closing event from the latest one: a stream bound after
        // RESUME ends at PAUSE, and one bound after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        binding = getBinding(getLayoutInflater());
        // A subclass may return null and set its own content view; nothing is set here then.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        // Injection runs before setPresenter so that injected extras and services are set when
        // the presenter is built.
        ARouter.getInstance().inject(this);
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        // initView runs before initData, so data loading can use the views and the already
        // attached presenter.
        initView();
        initData();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Pause, stop and destroy emit before calling super, so bound streams end before the
        // framework step; create, start and resume emit after super.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void toastMessage(String msg) {
        // Null or empty messages show nothing.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
    }
}
