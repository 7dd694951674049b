/*
 * Holds a presenter's view and its requests. onDestroy disposes the requests and drops the view,
 * so getView returns null afterwards and late callbacks must check for that.
 */
package com.belrebex.base.core;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of a screen's presenter: the screen (attached by SwipeBackActivity when it creates the
 * presenter) and the requests that end with it.
 */
public class BasePresenter<V> {

    protected final CompositeDisposable mDisposables = new CompositeDisposable();
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void onDestroy() {
        mDisposables.dispose();
        mView = null;
    }
}
