/*
 * A single shared instance that turns blocking TaskClient calls into Rx types. getTask passes in
 * an empty TaskInfo and comment list for the client to fill, then emits them as one TaskVo. The
 * write calls go through BaseManager's call and yield Completables.
 */
package com.belrebex.qoffice.biz.task.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.task.TaskClient;
import com.belrebex.protocol.task.TaskComment;
import com.belrebex.protocol.task.TaskInfo;
import com.belrebex.qoffice.biz.task.model.TaskVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The task screens' server calls ("Task" service) as Rx streams.
 */
public class TaskApiWrapper extends BaseManager {

    private static final TaskApiWrapper INSTANCE = new TaskApiWrapper();

    public static TaskApiWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<TaskVo> getTask(long taskId) {
        return Observable.create(emitter -> {
            // When the connectivity check fails, nothing more is emitted from here.
            if (!isThereInternetConnection(emitter)) return;
            TaskInfo task = new TaskInfo();
            List<TaskComment> comments = new ArrayList<>();
            int code = TaskClient.get().getTask(taskId, task, comments);
            // Any non-zero return code becomes an AceException; tryOnError drops the error when
            // the subscriber has already gone, instead of passing it to the global handler.
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            // Reached only on code 0, after the client has filled task and comments.
            emitter.onNext(new TaskVo(task, comments));
            emitter.onComplete();
        });
    }

    public Completable prompt(long taskId) {
        return call(errMsg -> TaskClient.get().prompt(taskId));
    }

    public Completable setProgress(long taskId, int progress) {
        return call(errMsg -> TaskClient.get().setProgress(taskId, progress));
    }

    public Completable addComment(long taskId, String content) {
        return call(errMsg -> TaskClient.get().addComment(taskId, content));
    }
}
