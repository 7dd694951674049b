package com.eldero.android.product.access.filesdk.task;

/**
 * The constants are not ordered by their names: PRIOR_NORMAL is 1, PRIOR_UI is 32 and PRIOR_HIGH
 * is 256.
 */
public interface IPriorityTask extends Comparable<IPriorityTask> {
    /**
     * 处理UI线程的优先级
     */
    public static final int PRIOR_UI = 32;
    /**
     * 高优先级
     */
    public static final int PRIOR_HIGH = 256;
    /**
     * 一般执行的优先级别
     */
    public static final int PRIOR_NORMAL = 1;

    /**
     * get priority
     *
     * @return task priority
     */
    public int getPriority();

    /**
     * 设置优先级 最好使用提供的三种优先级级别 {@link #PRIOR_NORMAL} {@link #PRIOR_HIGH} {@link #PRIOR_UI}
     *
     * @param priority 任务优先级
     */
    public void setPriority(int priority);

}
