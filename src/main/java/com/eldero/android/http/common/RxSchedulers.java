/*
 * Supplies a reusable transformer that moves subscription work to the io scheduler and delivery to
 * the Android main thread, applied with compose(RxSchedulers.applySchedulers()).
 */
package com.eldero.android.http.common;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述 : RxJava 调度器配置
 */
public class RxSchedulers {


    private static Observable<?> ioToMain(Observable<?> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 在 io 线程订阅，在主线程观察
    static final ObservableTransformer schedulersTransformer = upstream -> scheduleIoToMain(upstream);

    /**
     * 同步、异步调度
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // One untyped instance serves every T; the unchecked cast holds because scheduling never
        // touches element values.
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }

    public static ObservableSource scheduleIoToMain(Observable observable) {
        return ioToMain(observable);
    }

}
