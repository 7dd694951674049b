/*
 * Builds a GET request. Query parameters collect in insertion order through chained add calls.
 * execute() combines them with the url into an Observable from ApiService.get. The callback
 * overloads subscribe that Observable with thread switching, and optionally with lifecycle-bound
 * unsubscription, and report the result through CallbackObserver.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.LifecycleProvider;

public class GetRequest extends BaseRequest {
    /** 请求参数 */
    protected Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest addParams(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public GetRequest addParam(String key, String value) {
        // Null keys or values are skipped without notice; a repeated key replaces the earlier
        // value but keeps its first position in the map.
        if (key == null || value == null) return this;
        this.params.put(key, value);
        return this;
    }

    public <T> Observable<String> execute() {
        return create(ApiService.class).get(url, params);
    }

    /** 发起请求，自动加线程切换 */
    public void execute(RequestCallBack<String> requestCallBack) {
        Observable<String> request = execute();
        //用来实现观察者模式
        request.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(requestCallBack));
    }

    //绑定生命周期并自动解订阅
    public <E> void execute(LifecycleProvider<E> lifecycle, RequestCallBack<String> requestCallBack) {
        Observable<String> request = execute();
        // bindToLifecycle ends the stream when the provider reaches the end event matching the
        // current one, so the callback is not reached after that point.
        request.compose(lifecycle.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(requestCallBack));
    }



    //绑定生命周期并在指定事件时解订阅
    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<String> requestCallBack) {
        Observable<String> request = execute();
        // bindUntilEvent ends the stream when the provider emits the given event, for example a
        // destroy event.
        request.compose(lifecycle.bindUntilEvent(event))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(requestCallBack));
    }
}
