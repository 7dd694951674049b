/*
 * Runs a Callable on one shared, priority-ordered thread pool and posts its life-cycle callbacks
 * to the main thread. start() registers the task under its group/task key in ACTIVE, applies the
 * duplicate policy, and for serial groups either queues the task or marks the group busy. finish()
 * unregisters the task and releases the next waiter in its group. Both maps are touched only under
 * the class lock.
 */
package com.eldero.android.product.access.filesdk.task;

import android.os.Process;

import com.eldero.android.product.access.filesdk.util.Handlers;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述 : 异步任务的基类：在共用的线程池里按优先级执行，同组同名任务按 dualPolicy 处理重复提交，
 * serialExecute 为 true 时同组任务依次执行；回调（ITaskCallback）在主线程通知
 */
public abstract class AbstractTask<Result> implements IGroupedTask, IPriorityTask {

    /**
     * The pool has at least two threads, so 8 cores give 8. Core size equals max size, so extra
     * tasks wait in the priority queue rather than starting new threads. Priority therefore orders
     * only tasks that arrive while every thread is busy.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
            30, TimeUnit.SECONDS, new PriorityBlockingQueue<>(),
            new PriorityThreadFactory("async-task-", Process.THREAD_PRIORITY_BACKGROUND));
    /** 组名 + 任务名 → 已提交未结束的任务 */
    private static final Map<String, AbstractTask<?>> ACTIVE = new HashMap<>();
    /** 串行执行的组 → 等待的任务；组在表中即表示该组有任务在执行 */
    private static final Map<String, ArrayDeque<AbstractTask<?>>> SERIAL_WAITING = new HashMap<>();

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private final Callable<Result> callable;
    private final ITaskCallback<Result> callback;
    private volatile int status = STATUS_NEW;

    protected int dualPolicy = FORCE_SUBMIT;
    protected String groupName = DEFAULT_GROUP_NAME;
    protected int priority = PRIOR_NORMAL;
    protected boolean serialExecute = false;
    protected String taskName = DEFAULT_TASK_NAME;

    protected AbstractTask(Callable<Result> callable, ITaskCallback<Result> callback) {
        this.callable = callable;
        this.callback = callback;
    }

    protected AbstractTask(Runnable r) {
        // The Runnable form has no callback, so notify skips every life-cycle call for it.
        this(() -> {
            r.run();
            return null;
        }, null);
    }

    private String key() {
        return groupName + "/" + taskName;
    }

    @Override
    public void start() {
        synchronized (AbstractTask.class) {
            AbstractTask<?> old = ACTIVE.get(key());
            // DISCARD_NEW drops this submission silently, with no callback. CANCEL_OLD stops the
            // old task first. Any other policy lets both tasks run, and this one takes over the
            // registry slot.
            if (old != null && dualPolicy == DISCARD_NEW) {
                return;
            }
            if (old != null && dualPolicy == CANCEL_OLD) {
                old.stop();
            }
            ACTIVE.put(key(), this);
            status = STATUS_WAIT;
            // The first task of a serial group creates an empty deque, which marks the group busy,
            // and runs at once. Later tasks wait in that deque in submission order, not priority
            // order, with status STATUS_WAIT.
            if (serialExecute) {
                ArrayDeque<AbstractTask<?>> waiting = SERIAL_WAITING.get(groupName);
                if (waiting != null) {
                    waiting.add(this);
                    return;
                }
                SERIAL_WAITING.put(groupName, new ArrayDeque<>());
            }
            status = STATUS_READY;
        }
        EXECUTOR.execute(this);
    }

    @Override
    public void stop() {
        status = STATUS_CANCEL;
        // remove succeeds only while the task sits in the executor queue. A running task is not
        // interrupted; it reports onCancelled instead of onComplete when the callable returns. A
        // task waiting in a serial deque cancels itself at the top of run.
        if (EXECUTOR.remove(this)) {
            notify(() -> callback.onCancelled());
            finish();
        }
    }

    @Override
    public void run() {
        // This early path skips onBeforeCall and onAfterCall.
        if (status == STATUS_CANCEL) {
            notify(() -> callback.onCancelled());
            finish();
            return;
        }
        status = STATUS_RUNNING;
        notify(() -> callback.onBeforeCall());
        try {
            Result result = callable.call();
            if (status == STATUS_CANCEL) {
                notify(() -> callback.onCancelled());
            } else {
                status = STATUS_OVER;
                notify(() -> callback.onComplete(result));
            }
        } catch (Throwable e) {
            status = STATUS_OVER;
            notify(() -> callback.onException(e));
        } finally {
            notify(() -> callback.onAfterCall());
            finish();
        }
    }

    /** 从登记表移除；串行组里有等待的任务时交出下一个 */
    private void finish() {
        AbstractTask<?> next = null;
        synchronized (AbstractTask.class) {
            // The identity check stops a replaced task from unregistering the task that took over
            // its key.
            if (ACTIVE.get(key()) == this) {
                ACTIVE.remove(key());
            }
            if (serialExecute) {
                ArrayDeque<AbstractTask<?>> waiting = SERIAL_WAITING.get(groupName);
                next = waiting == null ? null : waiting.poll();
                if (next == null) {
                    SERIAL_WAITING.remove(groupName);
                } else if (next.status != STATUS_CANCEL) {
                    next.status = STATUS_READY;
                }
            }
        }
        if (next != null) {
            EXECUTOR.execute(next);
        }
    }

    private void notify(Runnable call) {
        if (callback != null) {
            Handlers.postMain(call);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** 优先级高的排在前面 */
    @Override
    public int compareTo(IPriorityTask other) {
        // The arguments are swapped so that higher priority sorts first. With this at 10 and other
        // at 5, compare(5, 10) is −1, so this task goes nearer the head of the queue.
        return Integer.compare(other.getPriority(), getPriority());
    }

    @Override
    public String groupName() {
        return groupName;
    }

    @Override
    public boolean serialExecute() {
        return serialExecute;
    }

    @Override
    public String taskName() {
        return taskName;
    }

    @Override
    public int dualPolicy() {
        return dualPolicy;
    }
}
