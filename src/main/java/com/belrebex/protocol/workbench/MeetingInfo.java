/*
 * Packs and unpacks a meeting invite as six fields: an id, title, creator uid, start time and two
 * flags. ServiceClient's helpers process them in the order listed, so size, packData and
 * unpackData must list them identically. WorkBenchClient.getMeeting fills one of these from its
 * reply.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "WorkBench": a meeting invite.
 */
public class MeetingInfo implements ServiceClient.Struct {

	public long meetingId;
	public String title = "";
	public String creatorUid = "";
	public long startTime;
	public boolean cancel;
	public boolean signClosed;

	public int size() {
		return ServiceClient.sizeOf(meetingId, title, creatorUid, startTime, cancel, signClosed);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, meetingId, title, creatorUid, startTime, cancel, signClosed);
	}

	public void unpackData(PackData pk) throws PackException {
		// 6 matches the six values packed. bool reads the two flags with cancel first, so
		// reordering them in one place but not the others would swap their meaning.
		ServiceClient.count(pk, 6);
		meetingId = ServiceClient.number(pk);
		title = ServiceClient.string(pk);
		creatorUid = ServiceClient.string(pk);
		startTime = ServiceClient.number(pk);
		cancel = ServiceClient.bool(pk);
		signClosed = ServiceClient.bool(pk);
	}
}
