/*
 * Exposes RxJava's shared io scheduler as the static field b, read once when the class loads.
 */
package zb;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述 : RxJava 的 io 调度器（短名）。
 */
public final class a_2 {

    public static final Scheduler b = Schedulers.io();

    private a_2() {
    }
}
