/*
 * Supplies TLS sockets from an SSLContext that uses a CertificateTrustChecker as its only trust
 * manager. Each createSocket overload forwards to that context's factory and then passes the
 * result through enableTlsProtocols. Cipher-suite queries are forwarded unchanged.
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

// Wraps a TLS socket factory and restricts every created socket to the TLS protocols it supports.
public final class CustomTlsSocketFactory extends SSLSocketFactory {

	/**
	 * Built once in the constructor; all socket creation and cipher queries go through it.
	 */
	public final SSLSocketFactory delegate;

	/**
	 * Layers TLS over an already connected socket; host, port and the autoClose flag are passed
	 * straight through.
	 */
	public final Socket createSocket(final Socket socket, final String s, final int i, final boolean flag)
		throws IOException
	{
		final Socket socket1 = delegate.createSocket(socket, s, i, flag);
		enableTlsProtocols(socket1);
		return socket1;
	}

	public final Socket createSocket(final String s, final int i)
		throws IOException
	{
		final Socket socket =  delegate.createSocket(s, i);
		enableTlsProtocols(socket);
		return socket;
	}

	public final Socket createSocket(final String s, final int i, final InetAddress inetaddress, final int j)
		throws IOException
	{
		final Socket socket =  delegate.createSocket(s, i, inetaddress, j);
		enableTlsProtocols(socket);
		return socket;
	}

	public final Socket createSocket(final InetAddress inetaddress, final int i)
		throws IOException
	{
		final Socket socket =  delegate.createSocket(inetaddress, i);
		enableTlsProtocols(socket);
		return socket;
	}

	public final Socket createSocket(final InetAddress inetaddress, final int i, final InetAddress inetaddress1, final int j)
		throws IOException
	{
		final Socket socket = delegate.createSocket(inetaddress, i, inetaddress1, j);
		enableTlsProtocols(socket);
		return socket;
	}

	public CustomTlsSocketFactory()
		throws KeyManagementException, NoSuchAlgorithmException
	{
		// Failures in getInstance or init propagate as the declared checked exceptions, so no
		// factory is built without a delegate.
		final SSLContext sslcontext = SSLContext.getInstance("TLS");
		sslcontext.init(null, new TrustManager[] { new CertificateTrustChecker() }, null);
		delegate = sslcontext.getSocketFactory();
	}

	public static void enableTlsProtocols(final Socket socket)
	{		
		// Non-SSL sockets are left as they are.
		if (!(socket instanceof SSLSocket))
			return;

		try {
			final String[] supportedProtocols   = ((SSLSocket) socket).getSupportedProtocols();
			final ArrayList<String> tlsProtocols = new ArrayList<>(supportedProtocols.length);
			// Example: supported {SSLv3, TLSv1, TLSv1.2, TLSv1.3} yields enabled {TLSv1, TLSv1.2,
			// TLSv1.3}, leaving SSLv3 off.
			for (final String protocol: supportedProtocols)
				if (protocol.startsWith("TLS")) tlsProtocols.add(protocol);
			// If no name matches, the socket keeps its current enabled protocols instead of being
			// given an empty set.
			if (tlsProtocols.size() > 0) {
				final String[] enabledProtocols = new String[tlsProtocols.size()];
				tlsProtocols.toArray(enabledProtocols);
				((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
			}
		}
		catch (final Exception throwable) {
			// Errors are logged and swallowed; the caller still returns the socket with whatever
			// protocols it had.
			throwable.printStackTrace();
			App.logToCrashlytics(null, throwable);
		}
	}

	public final Socket createSocket()
		throws IOException
	{
		// The socket is unconnected, so protocols are set before any connect or handshake.
		final Socket socket = delegate.createSocket();
		enableTlsProtocols(socket);
		return socket;
	}

	public final String[] getDefaultCipherSuites()
	{
		return delegate.getDefaultCipherSuites();
	}

	public final String[] getSupportedCipherSuites()
	{
		return delegate.getSupportedCipherSuites();
	}

}
