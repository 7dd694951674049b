package com.eldero.android.product.access.filesdk.task;

import java.util.concurrent.Callable;

/**
 * A fluent builder over AbstractTask: the setters below return this, so grouping, priority and
 * duplicate policy can be chained before start().
 */
public class AsyncTask<Result> extends AbstractTask<Result> {
    public AsyncTask(Callable<Result> callable, ITaskCallback<Result> callback) {
        super(callable, callback);
    }

    public AsyncTask(Runnable r) {
        super(r);
    }

    /**
     * 构造任务对象
     *
     * @param runnable 异步执行任务
     * @return AsyncTask对象
     */
    public static AsyncTask<Void> build(Runnable runnable) {
        return new AsyncTask<Void>(runnable);
    }

    /**
     * 构造任务对象并指定回调对象
     *
     * @param callable 异步执行任务
     * @param callback 线程执行回调方法,调用正常和异常结束,以及最后的finish操作时通知的回调对象
     * @return AsyncTask对象
     */
    public static <Result> AsyncTask<Result> build(Callable<Result> callable, ITaskCallback<Result> callback) {
        return new AsyncTask<Result>(callable, callback);
    }

    /**
     * 启动执行异步任务,不执行回调通知方法
     *
     * @param r 执行异步任务
     */
    public static void start(Runnable r) {
        // Builds and starts the task in one step, with no callback.
        new AsyncTask<Void>(r).start();
    }

    /**
     * 执行重复后的策略
     *
     * @param policy 策略
     */
    public AsyncTask<Result> dualPolicy(int policy) {
        // Takes one of IGroupedTask.DISCARD_NEW, CANCEL_OLD or FORCE_SUBMIT.
        this.dualPolicy = policy;
        return this;
    }

    /**
     * 组名
     *
     * @param groupName 组名
     */
    public AsyncTask<Result> groupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * 优先级
     *
     * @param priority 优先级
     */
    public AsyncTask<Result> priority(int priority) {
        // Preferably one of IPriorityTask.PRIOR_NORMAL, PRIOR_HIGH or PRIOR_UI.
        this.priority = priority;
        return this;
    }

    /**
     * 是否同组串行
     *
     * @param serialExecute 是否串行
     */
    public AsyncTask<Result> serialExecute(boolean serialExecute) {
        this.serialExecute = serialExecute;
        return this;
    }

    /**
     * 任务名称
     *
     * @param taskName 任务名称
     */
    public AsyncTask<Result> taskName(String taskName) {
        this.taskName = taskName;
        return this;
    }
}
