package com.eldero.android.product.access.filesdk.task;

/**
 * A task's status moves from NEW through WAIT, READY and RUNNING to OVER. CANCEL is kept separate
 * for an explicit stop().
 */
public interface ITask extends Runnable {
    /**
     * 新生状态
     */
    public static final int STATUS_NEW = 0;
    /**
     * task is wait to run status ,waiting in execute queue
     */
    public static final int STATUS_WAIT = 1;
    /**
     * 排队运行中
     */
    public static final int STATUS_READY = 2;
    /**
     * task is ready to run in the thread pool status,running state
     */
    public static final int STATUS_RUNNING = 3;
    /**
     * task is over status ignore cancelled
     */
    public static final int STATUS_OVER = 4;
    /**
     * task is explicit called cancel status
     */
    public static final int STATUS_CANCEL = 5;

    /**
     * get the task status
     *
     * @return task status
     */
    public int getStatus();

    /**
     * 设置任务的状态
     *
     * @param status 任务状态
     */
    public void setStatus(int status);

    /**
     * start the task
     */
    public void start();

    /**
     * 取消运行的任务
     */
    public void stop();
}
