/*
 * Socket factory that wraps another factory so that connections to IPv6 hosts can get back a zone
 * id recorded by Ipv6ZoneInternal. createSocket() returns a ResolvingSocket bound to this factory,
 * and resolveAddress maps a target address through the shared hostZones table. The overloads that
 * already take a host and port go straight to the delegate.
 */
package com.lanletra;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public final class HostMappingSocketFactory extends SocketFactory {
    public final SocketFactory delegate;
    public final Ipv6ZoneInternal resolver;

    public final Socket createSocket() { return new ResolvingSocket(this); }

    // Puts back the IPv6 zone id that was stripped from the URL host before connecting
    public final SocketAddress resolveAddress(SocketAddress socketAddress) throws UnknownHostException {
        InetSocketAddress inetAddress = (InetSocketAddress)socketAddress;
        // Only addresses longer than 4 bytes, meaning IPv6, are looked up; IPv4 addresses are
        // returned unchanged.
        if (inetAddress.getAddress().getAddress().length > 4) {
            String host = inetAddress.getAddress().getHostAddress();
            // Looks up the host text with its zone stripped; when found, the value is the full
            // "addr%zone" string, which is re-resolved by name and keeps the original port.
            String address = resolver.hostZones.get(host);
            if (address != null)
                socketAddress = new InetSocketAddress(InetAddress.getByName(address), inetAddress.getPort());
            else
                socketAddress = new InetSocketAddress(inetAddress.getAddress(), inetAddress.getPort());
        }
        return socketAddress;
    }

    /**
     * These overloads already have a destination, so they skip the zone lookup and delegate
     * directly.
     */
    public final Socket createSocket(String host, int port) throws IOException { return delegate.createSocket(host, port); }
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException { return delegate.createSocket(host, port, localHost, localPort); }
    public final Socket createSocket(InetAddress host, int port) throws IOException { return delegate.createSocket(host, port); }
    public final Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException { return delegate.createSocket(host, port, localHost, localPort); }

    public HostMappingSocketFactory(Ipv6ZoneInternal resolver, SocketFactory delegate) {
        this.delegate = delegate;
        this.resolver = resolver;
    }
}
