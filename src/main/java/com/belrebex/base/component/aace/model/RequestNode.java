/*
 * Holds one RPC request and converts it to and from its wire frame with DataOutputStream and
 * DataInputStream; ConnectHolder writes it, and readFrom reads the same layout back.
 */
package com.belrebex.base.component.aace.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One call on the aace connection. Frame: int seq, service and method (modified UTF-8), int body
 * length, body (the bytes of a generated __pack method).
 */
public class RequestNode {

	private final int seq;
	private final String service;
	private final String method;
	private final byte[] reqdata;

	public RequestNode(int seq, String service, String method, byte[] reqdata) {
		this.seq = seq;
		this.service = service;
		this.method = method;
		// A null body becomes an empty array, so writeTo always writes a length, 0 here, and never
		// fails on null.
		this.reqdata = reqdata == null ? new byte[0] : reqdata;
	}

	public int getSeq() {
		return seq;
	}

	public String getService() {
		return service;
	}

	public String getMethod() {
		return method;
	}

	public byte[] getReqdata() {
		return reqdata;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(seq);
		// writeUTF prefixes a two-byte length, so a service or method name over 65535 encoded
		// bytes throws UTFDataFormatException.
		out.writeUTF(service);
		out.writeUTF(method);
		out.writeInt(reqdata.length);
		out.write(reqdata);
		// Flushing pushes the whole frame through the buffered stream before ConnectHolder waits
		// for the reply.
		out.flush();
	}

	public static RequestNode readFrom(DataInputStream in) throws IOException {
		int seq = in.readInt();
		String service = in.readUTF();
		String method = in.readUTF();
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return new RequestNode(seq, service, method, data);
	}
}
