/*
 * Socket factory in which only unconnected sockets gain address rewriting. createSocket() returns
 * a ResolvingSocket that routes connect through resolveAddress, while every overload that connects
 * at creation goes straight to the delegate. resolveAddress looks up an IPv6 endpoint's host
 * address text in config.addresses and substitutes the mapped address.
 */
package com.lanletra;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public final class ProxySocketFactory extends SocketFactory {
	public final DnsOverrides config;
	public final SocketFactory delegate;

	@Override
	public final Socket createSocket() {
		return new ResolvingSocket(this);
	}

	@Override
	public final Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
		return delegate.createSocket(s, i, inetAddress, i1);
	}

	@Override
	public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
		return delegate.createSocket(inetAddress, i);
	}

	@Override
	public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
		return delegate.createSocket(inetAddress, i, inetAddress1, i1);
	}

	public ProxySocketFactory(DnsOverrides config, SocketFactory delegate) {
		this.delegate = delegate;
		this.config = config;
	}

	// replaces an IPv6 endpoint with its mapped address, if one is known
	public final SocketAddress resolveAddress(SocketAddress endpoint) throws UnknownHostException {
		// Expects an InetSocketAddress with a resolved address, and 4-byte IPv4 addresses are
		// returned unchanged.
		InetSocketAddress inet = (InetSocketAddress) endpoint;
		if (inet.getAddress().getAddress().length > 4) {
			String hostAddressStr = inet.getAddress().getHostAddress();
			final String ipStr = (String) config.addresses.get(hostAddressStr);
			// Mapped text goes through getByName, which may throw UnknownHostException out of
			// connect. An unmapped IPv6 endpoint is rebuilt with the same address and port.
			endpoint = new InetSocketAddress(ipStr != null ? InetAddress.getByName(ipStr) : inet.getAddress(), inet.getPort());
		}
		return endpoint;
	}

	@Override
	public final Socket createSocket(String s, int i) throws IOException {
		return delegate.createSocket(s, i);
	}
}
