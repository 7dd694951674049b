package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述 : RxJava 的 io 调度器。
 */
public final class BackgroundSchedulers {

    public static final Scheduler io = Schedulers.io();

    private BackgroundSchedulers() {
    }
}
