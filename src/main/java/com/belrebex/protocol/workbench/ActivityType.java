/*
 * Packs and unpacks an activity type, a long id and a name, through ServiceClient's shared
 * helpers. The fields must be listed in the same order in size, packData and unpackData.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "WorkBench": a type of the organisation's activities.
 */
public class ActivityType implements ServiceClient.Struct {

	public long id;
	public String name = "";

	public int size() {
		return ServiceClient.sizeOf(id, name);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, id, name);
	}

	public void unpackData(PackData pk) throws PackException {
		// 2 is the number of fields read below, so a change to the field list has to change it
		// too.
		ServiceClient.count(pk, 2);
		id = ServiceClient.number(pk);
		name = ServiceClient.string(pk);
	}
}
