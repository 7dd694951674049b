/*
 * Calls the WorkBench service through ServiceClient. call sends the method name and arguments and
 * returns a Reply, and struct and vector decode that reply into the caller's objects and lists,
 * each giving 0 or an error code. Out parameters are filled in place, so the caller creates them
 * beforehand. A single instance is made when the class loads, and get returns it.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.List;

/**
 * Client stub for the "WorkBench" service: holidays, meeting invites and their sign-in, activity
 * types and team reminders of the current organisation. Blocking calls; each returns the
 * service's result code (0: done).
 */
public class WorkBenchClient extends ServiceClient {

	private static final WorkBenchClient INSTANCE = new WorkBenchClient();

	private WorkBenchClient() {
		super("WorkBench");
	}

	public static WorkBenchClient get() {
		return INSTANCE;
	}

	public int getHoliday(long holidayId, HolidayInfo holiday) {
		// The holiday is filled from the reply only through struct, whose code is returned.
		return struct(call("getHoliday", holidayId), holiday);
	}

	/**
	 * The meeting, its invited members (status 0 unread, 1 read, 2 accepted, 3 refused) and its
	 * recorders.
	 */
	public int getMeeting(long meetingId, MeetingInfo meeting, List<MemberInfo> members, List<MemberInfo> recorders) {
		// The meeting, the members and the recorders are read in turn from the one reply r. The
		// first nonzero code stops the remaining reads and is returned, leaving the later lists
		// unfilled.
		Reply r = call("getMeeting", meetingId);
		int ret = struct(r, meeting);
		if (ret == 0) ret = vector(r, members, MemberInfo::new);
		return ret == 0 ? vector(r, recorders, MemberInfo::new) : ret;
	}

	/**
	 * Reminds the meeting's unread members; message: what the server has to say instead (e.g.
	 * that it was done already), else empty.
	 */
	public int sendMeetPrompt(long meetingId, MutableString message) {
		Reply r = call("sendMeetPrompt", meetingId);
		// A nonzero service code is returned and message is left unset.
		if (r.ret != 0) return r.ret;
		try {
			// A reply with no fields means the server had nothing to add, so message becomes
			// empty. A body that cannot be read as a string gives DEF_ERR_RET.
			message.set(r.fields == null ? "" : string(r.fields));
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}

	/**
	 * The members of a meeting (type 1) or activity (type 2) with their sign-in (status 1 signed).
	 */
	public int getSignUsers(int type, long id, List<MemberInfo> members) {
		return vector(call("getSignUsers", type, id), members, MemberInfo::new);
	}

	public int closeSign(int type, long id) {
		// Only the result code matters here, so the reply body is not read.
		return call("closeSign", type, id).ret;
	}

	public int getActivityTypes(long orgId, List<ActivityType> types) {
		return vector(call("getActivityTypes", orgId), types, ActivityType::new);
	}

	/**
	 * A team reminder of the organisation: its text, when to remind (-1: not set).
	 */
	public int addRemind(long orgId, String content, long remindTime) {
		// Arguments go out in this order: orgId, content, remindTime.
		return call("addRemind", orgId, content, remindTime).ret;
	}
}
