/*
 * Keeps one shared TCP socket for the aace RPC and runs calls over it one after another, writing a
 * RequestNode frame and reading a ResponseNode. The methods that touch the socket are synchronized
 * on the single instance, so blocking and async callers are serialized. Transport failures come
 * back as replies with negative codes rather than exceptions, and each one closes the socket so
 * the next call reconnects.
 */
package com.belrebex.base.component.aace;

import com.belrebex.base.component.aace.model.RequestNode;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one TCP connection of the aace RPC. Calls go out one at a time: a request frame is written
 * and its reply frame read before the next call. The server address is a setting: system
 * properties "belrebex.aace.host" and "belrebex.aace.port" (read on every connect, so pointing
 * them elsewhere opens a new connection on the next call).
 */
public class ConnectHolder {

	public static final String HOST_PROPERTY = "belrebex.aace.host";
	public static final String PORT_PROPERTY = "belrebex.aace.port";
	private static final String DEFAULT_HOST = "allot.example";
	private static final String DEFAULT_PORT = "8011";

	public static final int RET_CONNECT_FAILED = -90001;
	public static final int RET_TIMEOUT = -90002;
	public static final int RET_IO_ERROR = -90003;
	public static final int RET_SEQ_MISMATCH = -90004;

	private static final ConnectHolder sInstance = new ConnectHolder();

	private final AtomicInteger seq_ = new AtomicInteger();
	private Socket socket_;
	private String address_;
	private DataInputStream in_;
	private DataOutputStream out_;

	public static ConnectHolder get() {
		return sInstance;
	}

	/**
	 * The host the calls are sent to.
	 */
	public String getAllotHost() {
		return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
	}

	public synchronized boolean isConnected() {
		return socket_ != null && socket_.isConnected() && !socket_.isClosed();
	}

	public synchronized void shutdownConnect() {
		if (socket_ != null) {
			try {
				socket_.close();
			} catch (IOException ignored) {
			}
		}
		// All four fields are cleared together, so isConnected is false and the next call
		// reconnects even if close failed.
		socket_ = null;
		address_ = null;
		in_ = null;
		out_ = null;
	}

	/**
	 * Blocking call. needUniqSeq gives the call its own sequence number, checked against the
	 * reply's; without it the lock-step order alone pairs request and reply. A failed or timed-out
	 * call closes the connection (its stream can no longer be trusted) and returns a negative
	 * transport code; a call on a reused connection that finds it closed by the peer is sent once
	 * more on a new one.
	 */
	public synchronized ResponseNode call(String service, String method, byte[] reqData, int timeout, boolean needUniqSeq) {
		// Without needUniqSeq the request carries 0, and the reply must carry 0 too to be
		// accepted.
		int seq = needUniqSeq ? seq_.incrementAndGet() : 0;
		String host = getAllotHost();
		String address = host + ":" + System.getProperty(PORT_PROPERTY, DEFAULT_PORT);
		// If the configured host or port changed since the socket opened, it is dropped so this
		// call connects to the new address.
		if (isConnected() && !address.equals(address_)) {
			shutdownConnect();
		}
		// Only a socket left open by an earlier call counts as reused, and only that earns one
		// retry on an I/O error.
		boolean reused = isConnected();
		for (int attempt = 0; ; attempt++) {
			if (!isConnected()) {
				try {
					socket_ = new Socket();
					// The port is the text after host and colon; a non-numeric port throws
					// NumberFormatException, an IllegalArgumentException caught below. Timeouts
					// are at least 1 ms because 0 would mean wait forever.
					socket_.connect(new InetSocketAddress(host, Integer.parseInt(address.substring(host.length() + 1))), Math.max(timeout, 1));
					address_ = address;
					in_ = new DataInputStream(new BufferedInputStream(socket_.getInputStream()));
					out_ = new DataOutputStream(new BufferedOutputStream(socket_.getOutputStream()));
				} catch (IOException | IllegalArgumentException e) {
					shutdownConnect();
					return new ResponseNode(seq, RET_CONNECT_FAILED, null);
				}
			}
			try {
				socket_.setSoTimeout(Math.max(timeout, 1));
				new RequestNode(seq, service, method, reqData).writeTo(out_);
				ResponseNode rsp = ResponseNode.readFrom(in_);
				// A reply for another sequence means the stream is out of step, so the socket is
				// closed instead of read further.
				if (rsp.getSeq() != seq) {
					shutdownConnect();
					return new ResponseNode(seq, RET_SEQ_MISMATCH, null);
				}
				return rsp;
			} catch (SocketTimeoutException e) {
				shutdownConnect();
				return new ResponseNode(seq, RET_TIMEOUT, null);
			} catch (IOException e) {
				shutdownConnect();
				// Example: a reused socket failing on attempt 0 loops, opens a new socket and
				// resends; a failure on attempt 1 or on a fresh socket returns RET_IO_ERROR.
				if (!reused || attempt > 0) {
					return new ResponseNode(seq, RET_IO_ERROR, null);
				}
			}
		}
	}
}
