/*
 * Packs and unpacks a holiday as four fields, id, name, description and day, using ServiceClient's
 * helpers. Those helpers size, write and read the fields in the order they are listed.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "WorkBench": a holiday (time: its day, ms since 1970).
 */
public class HolidayInfo implements ServiceClient.Struct {

	public long id;
	public String name = "";
	public String desc = "";
	public long time;

	public int size() {
		return ServiceClient.sizeOf(id, name, desc, time);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, id, name, desc, time);
	}

	public void unpackData(PackData pk) throws PackException {
		// 4 fields: number reads both id and time and string reads both texts, in the same order
		// that pack lists them. Swapping name and desc in one list but not the other would swap
		// them silently.
		ServiceClient.count(pk, 4);
		id = ServiceClient.number(pk);
		name = ServiceClient.string(pk);
		desc = ServiceClient.string(pk);
		time = ServiceClient.number(pk);
	}
}
