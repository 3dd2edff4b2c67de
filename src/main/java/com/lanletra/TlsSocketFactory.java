/*
 * Builds a TLS SSLContext whose only trust manager is CertificateChecker and wraps its socket
 * factory. Every createSocket overload delegates to that factory and then passes the new socket
 * through enableTlsProtocols. That method turns on each supported protocol whose name starts with
 * "TLS". Cipher suite queries are forwarded unchanged, so only the protocol list differs from the
 * wrapped factory.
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

public final class TlsSocketFactory extends SSLSocketFactory {
   /**
    * Factory from the context built in the constructor; all socket creation goes through it.
    */
   public final SSLSocketFactory delegate;

   @Override
   public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
      // socket also closes the underlying one.
      Socket created = this.delegate.createSocket(socket, host, port, autoClose);
      enableTlsProtocols(created);
      return created;
   }

   @Override
   public final Socket createSocket(String host, int port) throws IOException {
      Socket created = this.delegate.createSocket(host, port);
      enableTlsProtocols(created);
      return created;
   }

   @Override
   public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket created = this.delegate.createSocket(host, port, localAddress, localPort);
      enableTlsProtocols(created);
      return created;
   }

   @Override
   public final Socket createSocket(InetAddress address, int port) throws IOException {
      Socket created = this.delegate.createSocket(address, port);
      enableTlsProtocols(created);
      return created;
   }

   @Override
   public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      Socket created = this.delegate.createSocket(address, port, localAddress, localPort);
      enableTlsProtocols(created);
      return created;
   }

   public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
      SSLContext context = SSLContext.getInstance("TLS");
      // CertificateChecker alone decides whether server certificates are accepted. The null key
      // managers and null random source let the providers supply defaults.
      context.init(null, new TrustManager[]{new CertificateChecker()}, null);
      this.delegate = context.getSocketFactory();
   }

   // Enables every supported TLS protocol version on the socket
   public static void enableTlsProtocols(Socket socket) {
      // Sockets that are not SSLSocket are returned without changes.
      if (socket instanceof SSLSocket) {
         try {
            String[] supported = ((SSLSocket) socket).getSupportedProtocols();
            ArrayList<String> protocols = new ArrayList<>(supported.length);

            for (String protocol : supported) {
               // Prefix filter: supported [SSLv3, TLSv1, TLSv1.2, TLSv1.3] gives enabled [TLSv1,
               // TLSv1.2, TLSv1.3].
               if (protocol.startsWith("TLS")) {
                  protocols.add(protocol);
               }
            }

            // With no match the socket keeps its own default list; an empty list would leave no
            // protocol to negotiate.
            if (protocols.size() > 0) {
               String[] enabled = new String[protocols.size()];
               protocols.toArray(enabled);
               ((SSLSocket) socket).setEnabledProtocols(enabled);
            }
         } catch (Exception e) {
            // A failure is logged, and the socket is still returned with its default protocols.
            e.printStackTrace();
            App.logError(null, e);
         }
      }
   }

   @Override
   public final Socket createSocket() throws IOException {
      // The socket is unconnected, so the protocol list is in place before any handshake.
      Socket created = this.delegate.createSocket();
      enableTlsProtocols(created);
      return created;
   }

   @Override
   public final String[] getDefaultCipherSuites() {
      return this.delegate.getDefaultCipherSuites();
   }

   @Override
   public final String[] getSupportedCipherSuites() {
      return this.delegate.getSupportedCipherSuites();
   }
}
