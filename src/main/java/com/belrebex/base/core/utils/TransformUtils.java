/*
 * Supplies RxJava transformers that give every request chain the same threading: subscription and
 * upstream work run on the IO scheduler, and results arrive on the Android main thread. Callers
 * apply them with compose().
 */
package com.belrebex.base.core.utils;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread rules for server calls: the blocking call runs on the task scheduler, the answer comes
 * back on the main thread.
 */
public class TransformUtils {

    /**
     * The one place that chooses which scheduler runs the blocking work for all three
     * transformers.
     */
    public static Scheduler getTaskScheduler() {
        return Schedulers.io();
    }

    public static <T> ObservableTransformer<T, T> schedule() {
        // subscribeOn moves the subscription and upstream work off the caller's thread. observeOn
        // then delivers each item, error and completion on the main thread, so subscribers can
        // touch views.
        return upstream -> upstream.subscribeOn(getTaskScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same rules as schedule(), for calls that run as tasks of a screen.
     */
    public static <T> ObservableTransformer<T, T> taskSchedule() {
        return schedule();
    }

    public static CompletableTransformer completablesSchedule() {
        // The Completable counterpart of schedule(), for calls that signal only completion or an
        // error.
        return upstream -> upstream.subscribeOn(getTaskScheduler()).observeOn(AndroidSchedulers.mainThread());
    }
}
