/*
 * Carries three strings, a version name, a download URL and a description, and packs them into or
 * reads them from a PackData buffer. size() matches exactly what packData writes: a count byte,
 * then a tag byte and a value for each string. unpackData expects the same order and checks each
 * tag before it reads the value.
 */
package com.belrebex.protocol.baasappupgrade;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasAppUpgrade": a newer app version.
 */
public class UpgradeVerDetail {

	private String verName = "";
	private String downloadUrl = "";
	private String description = "";

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(verName);
		size += 1+PackData.getSize(downloadUrl);
		size += 1+PackData.getSize(description);
		return size;
	}

	public void packData(PackData pkData) {
		// This is the field count, which unpackData requires to be at least 3.
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(verName);
		pkData.packByte((byte)3);
		pkData.packString(downloadUrl);
		pkData.packByte((byte)3);
		pkData.packString(description);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count above 3 is accepted, with any trailing fields left unread. A failure midway
		// leaves earlier fields overwritten and later ones unchanged.
		if (pkData.unpackByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		verName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		downloadUrl = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		description = pkData.unpackString();
	}
}
