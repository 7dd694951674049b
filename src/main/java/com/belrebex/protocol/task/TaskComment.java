/*
 * Carries one comment's author name, text and time. size, packData and unpackData go through
 * ServiceClient helpers and must all use the same field order: name, content, time.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "Task": a comment on a task.
 */
public class TaskComment implements ServiceClient.Struct {

	public String name = "";
	public String content = "";
	public long time;

	public int size() {
		return ServiceClient.sizeOf(name, content, time);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, name, content, time);
	}

	public void unpackData(PackData pk) throws PackException {
		// The 3 matches the fields read below; adding a field means changing this count as well.
		ServiceClient.count(pk, 3);
		name = ServiceClient.string(pk);
		content = ServiceClient.string(pk);
		time = ServiceClient.number(pk);
	}
}
