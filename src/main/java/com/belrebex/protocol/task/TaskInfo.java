/*
 * Carries a task's id, title, text, person in charge, progress and deadline. size and packData
 * hand the fields to ServiceClient in one order, and unpackData must read them back in that same
 * order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "Task": a task, its person in charge (and how to reach them), its progress (0 to
 * 100) and deadline (0: none).
 */
public class TaskInfo implements ServiceClient.Struct {

	public long id;
	public String title = "";
	public String content = "";
	public String chargerName = "";
	public String chargerPhone = "";
	public String chargerMail = "";
	public long progress;
	public long deadline;

	public int size() {
		return ServiceClient.sizeOf(id, title, content, chargerName, chargerPhone, chargerMail, progress, deadline);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, id, title, content, chargerName, chargerPhone, chargerMail, progress, deadline);
	}

	public void unpackData(PackData pk) throws PackException {
		// 8 matches the number of fields read below; adding a field means updating this count,
		// size, packData and the reads together.
		ServiceClient.count(pk, 8);
		id = ServiceClient.number(pk);
		title = ServiceClient.string(pk);
		content = ServiceClient.string(pk);
		chargerName = ServiceClient.string(pk);
		chargerPhone = ServiceClient.string(pk);
		chargerMail = ServiceClient.string(pk);
		progress = ServiceClient.number(pk);
		deadline = ServiceClient.number(pk);
	}
}
