/*
 * Packs and unpacks a member as a uid, a name and a numeric status, through ServiceClient's
 * helpers in that fixed order.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "WorkBench": a member of a meeting or activity and their status there.
 */
public class MemberInfo implements ServiceClient.Struct {

	public String uid = "";
	public String name = "";
	/**
	 * What status means depends on the call: the invite state in WorkBenchClient.getMeeting and
	 * the sign-in state in getSignUsers.
	 */
	public long status;

	public int size() {
		return ServiceClient.sizeOf(uid, name, status);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, uid, name, status);
	}

	public void unpackData(PackData pk) throws PackException {
		// 3 fields: two strings, then the status read as a number.
		ServiceClient.count(pk, 3);
		uid = ServiceClient.string(pk);
		name = ServiceClient.string(pk);
		status = ServiceClient.number(pk);
	}
}
