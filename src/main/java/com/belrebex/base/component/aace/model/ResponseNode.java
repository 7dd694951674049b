/*
 * Holds one RPC reply and converts it to and from its wire frame; ConnectHolder reads one after
 * each request and builds local ones to report transport failures.
 */
package com.belrebex.base.component.aace.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reply to one call. The retcode is the transport's (0 = the call reached the service and the
 * body holds its reply); the service's own result code is the first packed field of the body.
 * Frame: int seq, int retcode, int body length, body.
 */
public class ResponseNode {

	private final int seq;
	private final int retcode;
	private final byte[] rspdata;

	public ResponseNode(int seq, int retcode, byte[] rspdata) {
		this.seq = seq;
		this.retcode = retcode;
		// A null body becomes empty, so locally built failure replies still give ServiceClient a
		// non-null array.
		this.rspdata = rspdata == null ? new byte[0] : rspdata;
	}

	public int getSeq() {
		return seq;
	}

	public int getRetcode() {
		return retcode;
	}

	public byte[] getRspdata() {
		return rspdata;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(seq);
		out.writeInt(retcode);
		out.writeInt(rspdata.length);
		out.write(rspdata);
		out.flush();
	}

	public static ResponseNode readFrom(DataInputStream in) throws IOException {
		int seq = in.readInt();
		int retcode = in.readInt();
		byte[] data = new byte[in.readInt()];
		// readFully blocks until the whole body arrives, or throws EOFException if the stream ends
		// first.
		in.readFully(data);
		return new ResponseNode(seq, retcode, data);
	}
}
