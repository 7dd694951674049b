/*
 * Packs and unpacks one trail record of six fields: an id, the member's uid, name and department,
 * a start time and a position string. ServiceClient's helpers process them in one fixed order.
 * WorkingTrackClient fills lists of these from its replies, and the same struct serves both for a
 * trail under way and for each point of a trail.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "WorkingTrack": a member's trail under way: whose it is, since when, and the last
 * position ("longitude,latitude,time").
 */
public class ContrailLocation implements ServiceClient.Struct {

	private long contrailId;
	private String uid = "";
	private String userName = "";
	private String deptName = "";
	private long startTime;
	private String currLocation = "";

	public long getContrailId() {
		return contrailId;
	}

	public void setContrailId(long contrailId) {
		this.contrailId = contrailId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getCurrLocation() {
		return currLocation;
	}

	public void setCurrLocation(String currLocation) {
		this.currLocation = currLocation;
	}

	public int size() {
		// The order here, in pack and in the reads of unpackData is the field order on the wire;
		// all three must change together.
		return ServiceClient.sizeOf(contrailId, uid, userName, deptName, startTime, currLocation);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, contrailId, uid, userName, deptName, startTime, currLocation);
	}

	public void unpackData(PackData pk) throws PackException {
		// 6 fields: number reads the id and start time, and string reads the four texts.
		ServiceClient.count(pk, 6);
		contrailId = ServiceClient.number(pk);
		uid = ServiceClient.string(pk);
		userName = ServiceClient.string(pk);
		deptName = ServiceClient.string(pk);
		startTime = ServiceClient.number(pk);
		// The position arrives as one string and is not parsed here.
		currLocation = ServiceClient.string(pk);
	}
}
