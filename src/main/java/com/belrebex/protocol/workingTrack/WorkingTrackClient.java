/*
 * Lists members' trails for the WorkingTrack service through ServiceClient: each method sends one
 * call and lets vector decode the reply into the caller's list of ContrailLocation. One instance
 * is made when the class loads.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.base.component.aace.handler.ServiceClient;

import java.util.List;

/**
 * Client stub for the "WorkingTrack" service: the members' trails. Blocking calls; each returns
 * the service's result code (0: done).
 */
public class WorkingTrackClient extends ServiceClient {

	private static final WorkingTrackClient INSTANCE = new WorkingTrackClient();

	private WorkingTrackClient() {
		super("WorkingTrack");
	}

	public static WorkingTrackClient get() {
		return INSTANCE;
	}

	/**
	 * The trails under way in the organisation, each with its last position.
	 */
	public int getCurrentTrackList(long orgId, List<ContrailLocation> locations) {
		// Returns the code from vector, which is nonzero when the call fails or the list cannot be
		// decoded.
		return vector(call("getCurrentTrackList", orgId), locations, ContrailLocation::new);
	}

	/**
	 * The positions of one trail, oldest first (in currLocation; the other fields name the member).
	 */
	public int getContrailPoints(long contrailId, List<ContrailLocation> points) {
		// Each point is decoded as a whole ContrailLocation, so all six fields are read for each
		// point.
		return vector(call("getContrailPoints", contrailId), points, ContrailLocation::new);
	}
}
