/*
 * A Socket whose two connect methods first pass the endpoint through the factory's resolveAddress,
 * so an IPv6 endpoint with a known mapping connects to the mapped address instead.
 */
package com.lanletra;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

public final class ResolvingSocket extends Socket {
	public final ProxySocketFactory factory;

	@Override
	public final void connect(SocketAddress endpoint, int timeout) throws IOException {
		super.connect(factory.resolveAddress(endpoint), timeout);
	}

	public ResolvingSocket(ProxySocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void connect(SocketAddress endpoint) throws IOException {
		super.connect(factory.resolveAddress(endpoint));
	}
}
