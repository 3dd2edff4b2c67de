/*
 * Speaks IPP to a printer. sendRequest opens one of two channels: a raw socket, where it writes
 * the HTTP/1.1 POST headers by hand, or an HttpURLConnection. It then encodes the IPP header and
 * attribute groups and returns the still-open stream, so document data can follow. readResponse
 * checks the HTTP status and decodes the IPP reply from the same channel. The constructor picks
 * the channel from the printer address, and switchToHttps moves both addresses to their secure
 * schemes. Calls go sendRequest, readResponse, then close, because the HTTP connection is created
 * only inside sendRequest.
 */
package com.mbridge.msdk.internal.p4;

import android.content.Context;

import com.lanletra.App;
import com.lanletra.TlsSocketFactory;
import com.lanletra.core.Printer;
import com.lanletra.core.PrinterOutputStream;
import com.lanletra.core.SocketUSB;
import com.lanletra.core.NetworkPrinterSocket;
import com.lanletra.ipp.Base64;
import com.lanletra.ipp.ChunkedInputStream;
import com.lanletra.ipp.IppAttribute;
import com.lanletra.ipp.IppMessage;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Vector;

/** The printer's IPP client (its other roles are in a_2.2.java, out of the build). */
public final class a_2 {
    public static volatile a_2 h;
    public Object b;
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public a_2(Context ctx, Printer config) throws Exception {
        if (config.direct_address.startsWith("ipp-usb://")) {
            this.g = new SocketUSB(ctx, config);
            b = "ipp://localhost/ipp/print";
        } else if (config.direct_address.startsWith("ipp-tpl://")) {
            this.g = new NetworkPrinterSocket(config);
            b = "ipp://localhost/ipp/print";
        } else if (config.direct_address.startsWith("ipp://") || config.direct_address.startsWith("ipps://")) {
            // Only these two schemes leave g null, which later selects the HttpURLConnection path
            // in sendRequest and readResponse.
            b = config.direct_address;
        } else {
            throw new java.io.IOException("Unsupported protocol");
        }

        // The HTTP endpoint mirrors the printer URI with the "ipp" scheme replaced
        c_3 = "http" + ((String) b).substring(3);
    }
    public a_2() {
    }

    /**
     * Releases whichever channel is open and nulls its field, so a second call does nothing.
     * Failures are reported through App.reportError and swallowed rather than thrown.
     */
    public final void close() {
        try {
            if (g != null) {
                ((Socket) g).close();
                g = null;
            }

            if (f != null) {
                ((HttpURLConnection) f).disconnect();
                f = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    /**
     * Must follow sendRequest on the same object, since it reads from the socket in g or the
     * connection that sendRequest stored in f. It returns once the end-of-attributes tag arrives;
     * a stream that ends first surfaces as the EOFException thrown by DataInputStream.
     */
    public final IppMessage readResponse() {
        try {
            InputStream responseStream;

            if (g != null) {
                DataInputStream headerStream = new DataInputStream(new BufferedInputStream(((Socket) g).getInputStream(), 16384));
                responseStream = headerStream;
                // The socket path parses HTTP itself. A null line means the peer closed before
                // sending any status.
                String statusLine = headerStream.readLine();

                if (statusLine == null) {
                    throw new java.io.IOException("Can't connect to printer.");
                }

                // Only an exact HTTP/1.1 200 status passes. For "HTTP/1.1 401 Unauthorized" the
                // message keeps everything after the first space, "401 Unauthorized".
                if (!statusLine.startsWith("HTTP/1.1 200")) {
                    throw new Exception("Can't connect to printer. HTTP error " + statusLine.substring(statusLine.indexOf(" ") + 1));
                }

                boolean chunked = false;

                // Skip the response headers up to the empty line
                while (true) {
                    String header = headerStream.readLine();
                    // A blank line ends the headers. Reaching end of stream here also stops the
                    // loop, and the IPP read below then fails on the empty body.
                    if (header == null || header.length() == 0) {
                        break;
                    }

                    // Matching is case-insensitive and only requires both words somewhere on the
                    // same header line.
                    if (header.toLowerCase().contains("transfer-encoding") && header.toLowerCase().contains("chunked")) {
                        chunked = true;
                    }
                }

                if (chunked) {
                    responseStream = new ChunkedInputStream(headerStream);
                }
            } else {
                // HttpURLConnection handles chunking and headers itself, so only the status code
                // needs checking.
                int statusCode = ((HttpURLConnection) f).getResponseCode();
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    String reason = ((HttpURLConnection) f).getResponseMessage();
                    throw new Exception("Can't connect to printer. HTTP error " + statusCode + (reason != null ? ". " + reason : ""));
                }

                responseStream = ((HttpURLConnection) f).getInputStream();
            }

            IppMessage response = new IppMessage();
            DataInputStream s = new DataInputStream(responseStream);
            // IPP header: two-byte version, two-byte status (stored in operation), then a
            // four-byte request id, all big-endian.
            response.version = s.readShort();
            response.operation = s.readShort();
            response.requestId = s.readInt();
            response.operationAttributes = new Vector<>();
            response.jobAttributes = new Vector<>();
            response.printerAttributes = new Vector<>();
            response.unsupportedAttributes = new Vector<>();

            while (true) {
                // An unknown delimiter tag drops the attributes that follow it
                Vector group = null;

                while (true) {
                    byte tag = s.readByte();
                    // Delimiter tags lie in 0x00–0x0F, so any tag with high bits set is a value
                    // tag that starts an attribute.
                    byte tagHighBits = (byte) (tag & 240);

                    if (tagHighBits != 0) {
                        IppAttribute attribute = new IppAttribute();
                        attribute.tag = tag;
                        // A zero name length marks an additional value of the previous attribute;
                        // it is stored as a null name rather than an empty array.
                        short length = s.readShort();

                        if (length > 0) {
                            attribute.name = new byte[length];
                            s.readFully(attribute.name);
                        } else {
                            attribute.name = null;
                        }

                        length = s.readShort();
                        if (length > 0) {
                            attribute.value = new byte[length];
                            s.readFully(attribute.value);
                        } else {
                            attribute.value = null;
                        }

                        if (group != null) {
                            group.add(attribute);
                        }
                    } else {
                        // Each group tag switches the target vector, so later attributes land in
                        // that group until the next delimiter.
                        if (tag == 1) {
                            group = response.operationAttributes;
                        } else if (tag == 2) {
                            group = response.jobAttributes;
                        } else if (tag == 3) {
                            // Tag 3 is end-of-attributes. Any bytes after it, such as document
                            // data, are left unread on the stream.
                            return response;
                        } else if (tag == 4) {
                            group = response.printerAttributes;
                        } else {
                            if (tag != 5) {
                                break;
                            }

                            group = response.unsupportedAttributes;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the body stream positioned after the encoded IPP attributes; the caller writes any
     * document data to it and must not close the channel before calling readResponse.
     */
    public final OutputStream sendRequest(IppMessage request) {
        try {
            URL url = new URL((String) this.c_3);
            OutputStream os;

            if (g != null) {
                // Headers go straight to the socket and are flushed before wrapping, so
                // PrinterOutputStream carries only the body.
                OutputStream raw = ((Socket) g).getOutputStream();

                raw.write(("POST " + url.getPath() + " HTTP/1.1\r\n").getBytes());
                raw.write(("Host: " + url.getHost() + "\r\n").getBytes());
                raw.write(("Connection: close\r\n").getBytes());
                raw.write(("User-Agent: " + App.getUserAgent() + "\r\n").getBytes());

                if (this.d != null) {
                    // Credentials come from d and e, joined as "d:e"; the header is only sent when
                    // d is non-null.
                    raw.write(("Authorization: Basic " + Base64.encode((String) this.d + ":" + (String) this.e) + "\r\n").getBytes());
                }

                raw.write(("Content-Type: application/ipp\r\n").getBytes());
                raw.write(("Transfer-Encoding: chunked\r\n").getBytes());
                raw.write(("\r\n").getBytes());
                raw.flush();

                os = new PrinterOutputStream(raw);
            } else {
                // Stored in f because readResponse and close use this same connection.
                f = (HttpURLConnection) url.openConnection();
                // ipps: TLS through the app's factory, whose trust manager is CertificateChecker
                if (f instanceof javax.net.ssl.HttpsURLConnection) {
                    ((javax.net.ssl.HttpsURLConnection) f).setSSLSocketFactory(new TlsSocketFactory());
                }
                ((HttpURLConnection) f).setConnectTimeout(15000);
                ((HttpURLConnection) f).setReadTimeout(15000);
                ((HttpURLConnection) f).setDoInput(true);
                ((HttpURLConnection) f).setDoOutput(true);
                ((HttpURLConnection) f).setUseCaches(false);
                ((HttpURLConnection) f).setRequestMethod("POST");
                ((HttpURLConnection) f).setRequestProperty("Connection", "close");
                ((HttpURLConnection) f).setRequestProperty("User-Agent", App.getUserAgent());

                String host = url.getHost();
                // Strip the zone index from a bracketed IPv6 host
                if (host.startsWith("[")) {
                    // Bracketed IPv6 literals may carry a zone such as "[fe80::1%wlan0]"; cutting
                    // at '%' and re-adding the bracket gives "[fe80::1]".
                    int zoneId = host.indexOf("%");
                    if (zoneId > 0) {
                        host = host.substring(0, zoneId) + "]";
                    }
                }
                ((HttpURLConnection) f).setRequestProperty("Host", host);

                if (this.d != null) {
                    ((HttpURLConnection) f).setRequestProperty("Authorization", "Basic " + Base64.encode((String) this.d + ":" + (String) this.e));
                }

                ((HttpURLConnection) f).setRequestProperty("Content-Type", "application/ipp");
                ((HttpURLConnection) f).setChunkedStreamingMode(32768);

                os = ((HttpURLConnection) f).getOutputStream();
            }

            // Encode output
            DataOutputStream s = new DataOutputStream(os);
            // Mirrors the response header layout, with the request's operation code in the second
            // field.
            s.writeShort(request.version);
            s.writeShort(request.operation);
            s.writeInt(request.requestId);

            // Empty groups are skipped entirely, and groups are written in tag order 1, 2, 4, 5,
            // with each attribute's tag byte written before writeTo.
            if (request.operationAttributes.size() > 0) {
                s.writeByte(1);
                for (int i = 0; i < request.operationAttributes.size(); i++) {
                    IppAttribute attribute = (IppAttribute) request.operationAttributes.get(i);
                    s.writeByte(attribute.tag);
                    attribute.writeTo(s);
                }
            }

            if (request.jobAttributes.size() > 0) {
                s.writeByte(2);
                for (int i = 0; i < request.jobAttributes.size(); i++) {
                    IppAttribute attribute = (IppAttribute) request.jobAttributes.get(i);
                    s.writeByte(attribute.tag);
                    attribute.writeTo(s);
                }
            }

            if (request.printerAttributes.size() > 0) {
                s.writeByte(4);
                for (int i = 0; i < request.printerAttributes.size(); i++) {
                    IppAttribute attribute = (IppAttribute) request.printerAttributes.get(i);
                    s.writeByte(attribute.tag);
                    attribute.writeTo(s);
                }
            }

            if (request.unsupportedAttributes.size() > 0) {
                s.writeByte(5);
                for (int i = 0; i < request.unsupportedAttributes.size(); i++) {
                    IppAttribute attribute = (IppAttribute) request.unsupportedAttributes.get(i);
                    s.writeByte(attribute.tag);
                    attribute.writeTo(s);
                }
            }

            // The end-of-attributes tag closes the IPP header; any document data appended by the
            // caller follows it.
            s.writeByte(3);

            // Flushing pushes the IPP header out now, while the stream stays open for the caller.
            os.flush();

            return os;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void switchToHttps() {
        int index = ((String) this.c_3).indexOf("://");
        this.c_3 = "https" + ((String) this.c_3).substring(index);
        index = ((String) this.b).indexOf("://");
        this.b = "ipps" + ((String) this.b).substring(index);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause. The cast is erased at run time, so the original throwable propagates unchanged,
        // and callers write throw before the call so the compiler treats it as never returning.
        throw (T) thrown;
    }
}
