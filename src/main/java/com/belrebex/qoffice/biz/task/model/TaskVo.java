/*
 * Pairs a task with its comments as TaskApiWrapper.getTask fetches them together.
 */
package com.belrebex.qoffice.biz.task.model;

import com.belrebex.protocol.task.TaskComment;
import com.belrebex.protocol.task.TaskInfo;

import java.util.List;

/**
 * A task as its detail screen shows it: the task and its comments, oldest first.
 */
public class TaskVo {

    public final TaskInfo task;
    public final List<TaskComment> comments;

    public TaskVo(TaskInfo task, List<TaskComment> comments) {
        this.task = task;
        this.comments = comments;
    }
}
