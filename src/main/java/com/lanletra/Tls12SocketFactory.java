/*
 * SSL socket factory that wraps one created from a "TLS" SSLContext using SslTrustManager. It
 * enables every supported protocol whose name starts with "TLS" on each socket it returns. Each
 * createSocket overload delegates first and then adjusts the socket. Cipher suite lists are passed
 * through unchanged.
 */
package com.lanletra;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class Tls12SocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers and null SecureRandom make the context use its defaults for both.
        sslContext.init(null, new TrustManager[]{new SslTrustManager()}, null);
        delegate = sslContext.getSocketFactory();
    }

    // Enables every supported TLS protocol on the socket
    public static void enableTlsProtocols(Socket socket) {
        // Non-SSL sockets are returned untouched.
        if(socket instanceof SSLSocket) {
            try {
                final String[] allProtocols = ((SSLSocket)socket).getSupportedProtocols();
                final ArrayList<String> justTls = new ArrayList(allProtocols.length);
                for(String prot : allProtocols) {
                    // Names such as "SSLv3" are dropped because of the prefix test. For example,
                    // {SSLv3, TLSv1, TLSv1.2} enables {TLSv1, TLSv1.2}.
                    if(prot.startsWith("TLS"))
                        justTls.add(prot);
                }
                // If no TLS name is supported, the socket keeps its current enabled protocols.
                if(justTls.size() > 0) {
                    String[] allowedProtocols = new String[justTls.size()];
                    justTls.toArray(allowedProtocols);
                    ((SSLSocket)socket).setEnabledProtocols(allowedProtocols);
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
                App.reportException(null, ex);
            }
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * The unconnected socket gets its protocols before any later connect, so the handshake uses
     * them.
     */
    public Socket createSocket() throws IOException {
        final Socket socket = delegate.createSocket();
        enableTlsProtocols(socket);
        return socket;
    }

    /**
     * Wraps an existing socket in a layered TLS socket. autoClose is passed to the delegate.
     */
    public Socket createSocket(Socket socket, String hostName, int port, boolean autoClose) throws IOException {
        final Socket socket2 = delegate.createSocket(socket, hostName, port, autoClose);
        enableTlsProtocols(socket2);
        return socket2;
    }

    public Socket createSocket(String arg1, int arg2) throws IOException {
        final Socket socket = delegate.createSocket(arg1, arg2);
        enableTlsProtocols(socket);
        return socket;
    }

    public Socket createSocket(String arg1, int arg2, InetAddress arg3, int arg4) throws IOException {
        final Socket socket = delegate.createSocket(arg1, arg2, arg3, arg4);
        enableTlsProtocols(socket);
        return socket;
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        final Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int
            localPort) throws IOException {
        final Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTlsProtocols(socket);
        return socket;
    }
}
