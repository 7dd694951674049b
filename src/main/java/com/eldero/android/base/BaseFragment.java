/*
 * Base fragment that ties a view binding and an optional presenter to the fragment lifecycle.
 * onCreateView inflates through the subclass's getBinding. onViewCreated injects routed fields,
 * lets setPresenter assign the presenter, attaches it, then runs initView and initData in that
 * order. The binding is cleared in onDestroyView, so subclasses may use it only while the view
 * exists.
 */
package com.eldero.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gb.FaceRecordFragment;

import q1.ARouterHelper;

import androidx.viewbinding.ViewBinding;

/**
 * @ClassName BaseFragment<P extends BasePresenter, B extends ViewBinding> extends FaceRecordFragment implements IView
 * @Description:
 * Fragment基础类（关联presenter、ViewBinding）
 */
public abstract class BaseFragment<P extends BasePresenter, B extends ViewBinding> extends FaceRecordFragment implements IView {

    protected P presenter;

    protected B binding;

    //创建绑定
    public abstract B getBinding(LayoutInflater inflater, ViewGroup parent);

    //初始化View
    public abstract void initView(View view);

    //初始化数据
    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null)
            return null;
        binding = getBinding(inflater, container);
        // A null binding falls back to the superclass view instead of failing.
        return binding != null?binding.getRoot():super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view tree be released while the fragment lives on; a
        // recreated view gets a fresh binding from onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ARouterHelper.getInstance();
        // Injection runs before setPresenter, initView and initData, so whatever it sets on this
        // fragment is already in place for them.
        ARouterHelper.inject(this);
        setPresenter();
        if (presenter != null){
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView(view);
        initData();
    }
}
