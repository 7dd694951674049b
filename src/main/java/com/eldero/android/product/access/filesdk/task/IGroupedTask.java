package com.eldero.android.product.access.filesdk.task;

/**
 * Tasks that share a group name and a task name count as duplicates, and dualPolicy decides which
 * one of them runs.
 */
public interface IGroupedTask extends ITask {
    /**
     * 分组名,默认分组取系统默认名
     */
    public static final String DEFAULT_GROUP_NAME = "dg";
    /**
     * 分组内任务名
     */
    public static final String DEFAULT_TASK_NAME = "at";

    /**
     * 重复提交时丢弃新的任务
     */
    public static final int DISCARD_NEW = 0;

    /**
     * 重复提交时取消老的任务
     */
    public static final int CANCEL_OLD = 1;

    /**
     * 重复提交时强制执行
     */
    public static final int FORCE_SUBMIT = 2;

    /**
     * get group name
     *
     * @return group name
     */
    public String groupName();

    /**
     * 同一分组内任务执行是否需要串行
     *
     * @return true if serial execute
     */
    public boolean serialExecute();

    /**
     * get task name in group
     *
     * @return task name
     */
    public String taskName();

    /**
     * 重复时任务执行策略
     *
     * @return 策略
     */
    public int dualPolicy();

}
