package com.eldero.android.product.access.filesdk.task;

/**
 * This repeats the IProgress methods without adding onProgress, so a callback still has to
 * implement onProgress.
 */
public interface ITaskCallback<Result> extends IProgress<Result> {
    /**
     * 方法开始执行前通知侦听器
     */
    @Override
    public void onBeforeCall();

    /**
     * if execute successfully
     * 通知侦听器方法是正常执行成功的
     *
     * @param result 执行结果
     */
    @Override
    public void onComplete(Result result);

    /**
     * 任务取消时通知侦听器
     */
    @Override
    public void onCancelled();

    /**
     * if execute exception
     * 通知侦听器方法是执行出现异常的
     *
     * @param e Throwable 发生异常
     */
    @Override
    public void onException(Throwable e);

    /**
     * if finished
     * 通知侦听器任务最终结束的操作
     */
    @Override
    public void onAfterCall();

}
