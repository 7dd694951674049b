/*
 * Sends calls to the Task service through one shared instance reached by get. Each method passes
 * its arguments to call in order and returns the reply's code.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.handler.ServiceClient;

import java.util.List;

/**
 * Client stub for the "Task" service: a task's detail, comments, progress and reminders. Blocking
 * calls; each returns the service's result code (0: done).
 */
public class TaskClient extends ServiceClient {

	private static final TaskClient INSTANCE = new TaskClient();

	private TaskClient() {
		super("Task");
	}

	public static TaskClient get() {
		return INSTANCE;
	}

	public int getTask(long taskId, TaskInfo task, List<TaskComment> comments) {
		Reply r = call("getTask", taskId);
		// Comments are decoded only when the task decodes with code 0; otherwise that code is
		// returned and comments is left as the caller gave it.
		int ret = struct(r, task);
		return ret == 0 ? vector(r, comments, TaskComment::new) : ret;
	}

	/**
	 * Reminds the person in charge of the task.
	 */
	public int prompt(long taskId) {
		return call("prompt", taskId).ret;
	}

	public int setProgress(long taskId, int progress) {
		return call("setProgress", taskId, progress).ret;
	}

	public int addComment(long taskId, String content) {
		return call("addComment", taskId, content).ret;
	}
}
