/*
 * Socket factory that passes every connected createSocket overload straight to the wrapped
 * factory. It adds resolveAddress, which uses the resolver's hostOverrides to give IPv6 addresses
 * back their zone id. The no-argument createSocket returns a ResolvingSocket bound to this factory
 * instead of asking the delegate.
 */
package com.lanletra;

public final class ResolvingSocketFactory extends javax.net.SocketFactory {

    public final javax.net.SocketFactory delegate;

    public final HostResolvingInternal resolver;

    public ResolvingSocketFactory(
            final HostResolvingInternal resolver,
            final javax.net.SocketFactory delegate
    ) {
        this.delegate = delegate;
        this.resolver = resolver;
    }

    @Override
    public final java.net.Socket createSocket(
            final java.lang.String host,
            final int port
    ) throws java.io.IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public final java.net.Socket createSocket(
            final java.lang.String host,
            final int port,
            final java.net.InetAddress localHost,
            final int localPort
    ) throws java.io.IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public final java.net.Socket createSocket(
            final java.net.InetAddress host,
            final int port
    ) throws java.io.IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public final java.net.Socket createSocket(
            final java.net.InetAddress host,
            final int port,
            final java.net.InetAddress localHost,
            final int localPort
    ) throws java.io.IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    // Puts back the zone id recorded by the resolver for IPv6 addresses.
    public final java.net.SocketAddress resolveAddress(
            final java.net.SocketAddress socketAddress
    ) throws java.net.UnknownHostException {
        // The argument is cast to InetSocketAddress, so any other SocketAddress type throws
        // ClassCastException.
        java.net.SocketAddress result = socketAddress;
        final java.net.InetSocketAddress unresolved = ((java.net.InetSocketAddress) socketAddress);
        // More than 4 raw bytes means an IPv6 address. IPv4 addresses are returned as given.
        if (unresolved.getAddress().getAddress().length > 4) {
            final java.lang.String hostAddress = unresolved.getAddress().getHostAddress();
            // The lookup key is the address's host text; without an entry the original address is
            // reused with the same port.
            java.lang.String resolved = (java.lang.String) resolver.hostOverrides.get(hostAddress);
            result = new java.net.InetSocketAddress(
                    resolved != null ? java.net.InetAddress.getByName(resolved) : unresolved.getAddress(),
                    unresolved.getPort()
            );
        }
        return result;
    }

    @Override
    public final java.net.Socket createSocket() {
        return new ResolvingSocket(this);
    }

}
