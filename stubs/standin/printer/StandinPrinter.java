// Stands in for a network printer on 127.0.0.1: IPP endpoint, raw 9100 and LPD sinks, BJNP responder.
package standin.printer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Each service keeps what it receives as one file per job in {@link #folder()}: ipp-N.bin (the
 * document of a Print-Job), raw-N.bin, lpd-N.bin (the data file) and bjnp-N.bin. Ports come from
 * the system properties standin.ipp.port, standin.raw.port, standin.lpd.port and standin.bjnp.port
 * (defaults 631, 9100, 515, 8611; 0 takes a free port and the property then names it); the folder from standin.dir. Setting standin.refuse=true makes
 * every service turn jobs away. IPP over TLS (ipps) listens on standin.ipps.port (default 8631)
 * with the self-signed certificate of 127.0.0.1 the build writes (standin.keystore).
 */
public final class StandinPrinter {
    private static final List<java.io.Closeable> open = new ArrayList<>();
    private static int counter;

    public static int port(String name, int def) {
        return Integer.getInteger("standin." + name + ".port", def);
    }

    public static File folder() {
        File dir = new File(System.getProperty("standin.dir", "target/standin-printer"));
        dir.mkdirs();
        return dir;
    }

    static boolean refuse() {
        return Boolean.getBoolean("standin.refuse");
    }

    public static synchronized void start() throws IOException {
        if (!open.isEmpty()) return;
        InetAddress lo = InetAddress.getLoopbackAddress();
        tcp(bound("ipp", new ServerSocket(port("ipp", 631), 16, lo)), StandinPrinter::ipp);
        File keystore = new File(System.getProperty("standin.keystore", "target/standin-printer/ipps.p12"));
        if (keystore.exists()) {
            tcp(bound("ipps", tls(keystore).getServerSocketFactory().createServerSocket(port("ipps", 8631), 16, lo)), StandinPrinter::ipp);
        }
        tcp(bound("raw", new ServerSocket(port("raw", 9100), 16, lo)), s -> keep("raw", s.getInputStream()));
        tcp(bound("lpd", new ServerSocket(port("lpd", 515), 16, lo)), StandinPrinter::lpd);
        tcp(bound("bjnp", new ServerSocket(port("bjnp", 8611), 16, lo)), StandinPrinter::bjnpData);
        DatagramSocket udp = new DatagramSocket(new InetSocketAddress(lo, port("bjnp", 8611)));
        open.add(udp);
        daemon(() -> bjnpCommands(udp));
    }

    // A port setting of 0 takes a free port, which the setting then names.
    private static ServerSocket bound(String name, ServerSocket server) {
        System.setProperty("standin." + name + ".port", "" + server.getLocalPort());
        return server;
    }

    private static javax.net.ssl.SSLContext tls(File keystore) throws IOException {
        try (java.io.FileInputStream in = new java.io.FileInputStream(keystore)) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(in, "standin".toCharArray());
            javax.net.ssl.KeyManagerFactory keys = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "standin".toCharArray());
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        for (java.io.Closeable c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        open.clear();
    }

    // The files received so far by one service, oldest first.
    public static List<File> received(String service) {
        List<File> list = new ArrayList<>();
        for (int n = 1; n <= counter; n++) {
            File f = new File(folder(), service + "-" + n + ".bin");
            if (f.exists()) list.add(f);
        }
        return list;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in printer on 127.0.0.1, folder " + folder().getAbsolutePath());
        Thread.currentThread().join();
    }

    interface Handler {
        void handle(Socket s) throws IOException;
    }

    private static void tcp(ServerSocket server, Handler handler) {
        open.add(server);
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    daemon(() -> {
                        try (Socket c = s) {
                            handler.handle(c);
                        } catch (IOException ignored) {
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-printer");
        t.setDaemon(true);
        t.start();
    }

    private static synchronized File next(String service) {
        return new File(folder(), service + "-" + (++counter) + ".bin");
    }

    private static void save(String service, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(next(service))) {
            out.write(data);
        }
    }

    private static void keep(String service, InputStream in) throws IOException {
        if (refuse()) return;
        save(service, in.readAllBytes());
    }

    // ---- IPP over HTTP/1.1 ----
    private static void ipp(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        String line = in.readLine();
        if (line == null) return;
        int length = -1;
        boolean chunked = false;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            String h = line.toLowerCase();
            if (h.startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
        }
        byte[] body = chunked ? dechunk(in) : in.readNBytes(Math.max(length, 0));
        OutputStream out = s.getOutputStream();
        if (refuse()) {
            out.write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return;
        }
        DataInputStream req = new DataInputStream(new java.io.ByteArrayInputStream(body));
        req.readShort();
        int op = req.readShort();
        int id = req.readInt();
        // skip the attribute groups up to end-of-attributes (3); what follows is the document
        for (int tag = req.readByte(); tag != 3; tag = req.readByte()) {
            if ((tag & 0xf0) == 0) continue;
            req.skipBytes(req.readShort());
            req.skipBytes(req.readShort());
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        DataOutputStream r = new DataOutputStream(reply);
        r.writeShort(0x0101);
        r.writeShort(0);
        r.writeInt(id);
        r.writeByte(1);
        attr(r, 0x47, "attributes-charset", "utf-8");
        attr(r, 0x48, "attributes-natural-language", "en");
        if (op == 0x0002) {
            save("ipp", req.readAllBytes());
            r.writeByte(2);
            intAttr(r, "job-id", counter);
            intAttr(r, 0x23, "job-state", 9);
        } else if (op == 0x000B) {
            r.writeByte(4);
            attr(r, 0x42, "printer-name", "Stand-in Printer");
            intAttr(r, 0x23, "printer-state", 3);
            attr(r, 0x49, "document-format-supported", "application/octet-stream");
            attr(r, 0x45, "printer-uri-supported", "ipp://127.0.0.1:" + port("ipp", 631) + "/ipp/print");
        }
        r.writeByte(3);
        byte[] answer = reply.toByteArray();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/ipp\r\nContent-Length: " + answer.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(answer);
        out.flush();
    }

    private static byte[] dechunk(DataInputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (;;) {
            String size = in.readLine();
            if (size == null) break;
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                in.readLine();
                break;
            }
            body.write(in.readNBytes(n));
            in.readLine();
        }
        return body.toByteArray();
    }

    private static void attr(DataOutputStream r, int tag, String name, String value) throws IOException {
        r.writeByte(tag);
        r.writeShort(name.length());
        r.writeBytes(name);
        r.writeShort(value.length());
        r.writeBytes(value);
    }

    private static void intAttr(DataOutputStream r, String name, int value) throws IOException {
        intAttr(r, 0x21, name, value);
    }

    private static void intAttr(DataOutputStream r, int tag, String name, int value) throws IOException {
        r.writeByte(tag);
        r.writeShort(name.length());
        r.writeBytes(name);
        r.writeShort(4);
        r.writeInt(value);
    }

    // ---- LPD (RFC 1179): receive-job with control and data subcommands ----
    private static void lpd(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        OutputStream out = s.getOutputStream();
        int cmd = in.read();
        in.readLine();
        if (cmd != 2 || refuse()) {
            out.write(1);
            out.flush();
            return;
        }
        out.write(0);
        out.flush();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int sub = in.read(); sub == 2 || sub == 3; sub = in.read()) {
            String[] head = in.readLine().split(" ");
            int count = Integer.parseInt(head[0]);
            out.write(0);
            out.flush();
            byte[] bytes = in.readNBytes(count);
            in.read();
            if (sub == 3) data.write(bytes);
            out.write(0);
            out.flush();
        }
        save("lpd", data.toByteArray());
    }

    // ---- BJNP: job commands over UDP, print data (command 0x21) over TCP ----
    private static int session;

    /** The IEEE-1284 device id that BJNP's id query (command 0x30) gets: a model the splix driver table lists. */
    public static final String DEVICE_ID = "MFG:Samsung;MDL:CLP-300;CMD:SPL-C;CLS:PRINTER;DES:Stand-in BJNP Printer;";

    // The id query's payload: a two-byte length that counts itself, then the id.
    private static byte[] deviceId() {
        byte[] id = DEVICE_ID.getBytes(StandardCharsets.US_ASCII);
        byte[] b = new byte[2 + id.length];
        b[0] = (byte) (b.length >> 8);
        b[1] = (byte) b.length;
        System.arraycopy(id, 0, b, 2, id.length);
        return b;
    }

    private static byte[] bjnp(int type, int cmd, int error, int seq, int sessionId, byte[] payload) {
        byte[] b = new byte[16 + payload.length];
        b[0] = 'B';
        b[1] = 'J';
        b[2] = 'N';
        b[3] = 'P';
        b[4] = (byte) (type | 0x80);
        b[5] = (byte) cmd;
        b[6] = (byte) (error >> 8);
        b[7] = (byte) error;
        b[8] = (byte) (seq >> 8);
        b[9] = (byte) seq;
        b[10] = (byte) (sessionId >> 8);
        b[11] = (byte) sessionId;
        b[12] = (byte) (payload.length >> 24);
        b[13] = (byte) (payload.length >> 16);
        b[14] = (byte) (payload.length >> 8);
        b[15] = (byte) payload.length;
        System.arraycopy(payload, 0, b, 16, payload.length);
        return b;
    }

    private static void bjnpCommands(DatagramSocket udp) {
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] d = p.getData();
                if (p.getLength() < 16 || d[0] != 'B') continue;
                int cmd = d[5] & 0xff;
                int seq = ((d[8] & 0xff) << 8) | (d[9] & 0xff);
                int error = refuse() ? 0x8200 : 0;
                int id = cmd == 0x10 ? ++session : ((d[10] & 0xff) << 8) | (d[11] & 0xff);
                byte[] answer = bjnp(d[4] & 0x7f, cmd | 0x80, error, seq, id, cmd == 0x30 ? deviceId() : new byte[0]);
                udp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void bjnpData(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        OutputStream out = s.getOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] head = new byte[16];
        try {
            for (;;) {
                in.readFully(head);
                int len = ((head[12] & 0xff) << 24) | ((head[13] & 0xff) << 16) | ((head[14] & 0xff) << 8) | (head[15] & 0xff);
                byte[] payload = in.readNBytes(len);
                data.write(payload);
                int seq = ((head[8] & 0xff) << 8) | (head[9] & 0xff);
                int id = ((head[10] & 0xff) << 8) | (head[11] & 0xff);
                byte[] count = {(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len};
                out.write(bjnp(head[4] & 0x7f, (head[5] & 0xff) | 0x80, 0, seq, id, count));
                out.flush();
            }
        } catch (java.io.EOFException end) {
            if (data.size() > 0) save("bjnp", data.toByteArray());
        }
    }
}
