package com.eldero.android.product.access.filesdk.task;

/**
 * Listener for a task's lifecycle: onBeforeCall comes first, then one of complete, cancelled or
 * exception, and onAfterCall is the final notice.
 */
public interface IProgress<Result> {
    /**
     * 方法开始执行前通知侦听器
     */
    public void onBeforeCall();

    /**
     * if execute successfully
     *
     * @param result 执行结果
     */
    public void onComplete(Result result);

    /**
     * 任务取消时通知侦听器
     */
    public void onCancelled();

    /**
     * if execute exception
     *
     * @param e Throwable 发生问题时抛出的异常
     */
    public void onException(Throwable e);

    /**
     * 当任务执行一段时间后，会通过这个方法通知侦听器当前进度
     *
     * @param progress 当前进度
     * @param total    总进度
     * @param extra    其他信息
     */
    public void onProgress(long progress, long total, Object... extra);

    /**
     * if finished
     * 通知侦听器任务最终结束的操作
     */
    public void onAfterCall();

}
