/*
 * Serializable connection settings. Port and secure flag are fixed at construction, while the
 * retry and attempt counters, version bytes, and user and session values are public and may change
 * later.
 */
package com.tappx.core;

import java.io.Serializable;

public final class ProtocolSettings implements Serializable {

	public final int port;
	public final boolean secure;
	public int retryCount;
	public int attemptCount;
	public byte majorVersion;
	public byte minorVersion;
	public String userId;
	public String sessionToken;

	public ProtocolSettings(int port, boolean secure) {

		// Counters start at 0 and the version at 2.3; user and session stay null until assigned.
		this.retryCount = 0;

		this.attemptCount = 0;

		this.majorVersion = 2;

		this.minorVersion = 3;

		this.userId = null;

		this.sessionToken = null;

		this.secure = secure;

		this.port = port;

	}

}
