/*
 * Wraps RequestDao reads and inserts in RxJava Observables that emit one value and then complete,
 * each passed through RxSchedulers.applySchedulers().
 */
package com.eldero.android.http.request;

import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.common.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RequestModle {

    public Observable<RequestBean> queryBean(String flag){
        return Observable.create((ObservableEmitter<RequestBean> emitter) -> {
            // The query runs on each subscription, not when queryBean is called.
            RequestBean data = RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag);
            emitter.onNext(data);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Boolean> insertBean(String flag,String data){
        return Observable.create((ObservableEmitter<Boolean> emitter) -> subscribeInsert(flag, data, emitter))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Insert-if-absent: emits false and leaves the stored row untouched when flag exists,
     * otherwise stores a new row and emits true; either way it then completes.
     */
    public static void subscribeInsert(String flag, String data, ObservableEmitter<Boolean> emitter) {
        RequestBean requestBean = RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag);
        if(requestBean!=null){
            emitter.onNext(false);
        }else {
            RequestBean bean = new RequestBean();
            bean.setFlag(flag);
            bean.setData(data);
            RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().insert(bean);
            emitter.onNext(true);
        }
        emitter.onComplete();
    }
}
