/*
 * Static shortcut that returns RxAndroid's scheduler for the Android main looper.
 */
package sb;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描述 : 主线程调度器（短名）。
 */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
