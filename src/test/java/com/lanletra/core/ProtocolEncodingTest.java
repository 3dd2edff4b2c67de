package com.lanletra.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bumptech.glide.load.engine.bitmap_recycle.f;
import com.lanletra.bjnp.BjnpOutputStream;
import com.lanletra.bjnp.BjnpPacket;
import com.lanletra.ipp.IppAttribute;
import com.lanletra.ipp.IppMessage;
import com.mbridge.msdk.internal.p4.a_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IPP, BJNP and LPD encodings the print jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolEncodingTest {

    interface Peer {
        void talk(InputStream in, OutputStream out) throws IOException;
    }

    // A one-connection server on 127.0.0.1; returns its port.
    static int serve(Peer peer) throws IOException {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (ServerSocket s = server; Socket c = s.accept()) {
                peer.talk(c.getInputStream(), c.getOutputStream());
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    @Test
    public void ippRequestIsEncodedAndReplyGroupsAreParsed() throws Exception {
        final byte[][] body = new byte[1][];
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        DataOutputStream r = new DataOutputStream(reply);
        r.writeInt(0x01010000);
        r.writeInt(7);
        r.writeByte(4);
        r.writeByte(0x44);
        r.writeShort(6);
        r.writeBytes("sides1");
        r.writeShort(3);
        r.writeBytes("one");
        r.writeByte(0x44);          // additional value: empty name
        r.writeShort(0);
        r.writeShort(3);
        r.writeBytes("two");
        r.writeByte(9);             // unknown delimiter: what follows is dropped
        r.writeByte(0x44);
        r.writeShort(1);
        r.writeBytes("x");
        r.writeShort(1);
        r.writeBytes("y");
        r.writeByte(3);
        int port = serve((in, out) -> {
            DataInputStream d = new DataInputStream(in);
            int length = 0;
            for (String line; (line = d.readLine()) != null && !line.isEmpty(); ) {
                if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // chunked (setChunkedStreamingMode) or sized
            if (length == 0) {
                for (String size; (size = d.readLine()) != null && Integer.parseInt(size.trim(), 16) > 0; d.readLine()) {
                    b.write(d.readNBytes(Integer.parseInt(size.trim(), 16)));
                }
            } else {
                b.write(d.readNBytes(length));
            }
            body[0] = b.toByteArray();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/ipp\r\nContent-Length: " + reply.size() + "\r\n\r\n").getBytes());
            reply.writeTo(out);
            out.flush();
        });
        Printer printer = new Printer();
        printer.direct_address = "ipp://127.0.0.1:" + port + "/ipp/print";
        a_2 client = new a_2(null, printer);
        IppMessage request = PrintTask.ippRequest((short) 0x000B, "ipp://127.0.0.1/ipp/print", "me");
        request.jobAttributes.add(new IppAttribute("copies", (byte) 0x21, 2));
        OutputStream os = client.sendRequest(request);
        os.close();
        IppMessage answer = client.readResponse();
        client.close();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        DataOutputStream e = new DataOutputStream(expected);
        e.writeShort(0x0101);
        e.writeShort(0x000B);
        e.writeInt(request.requestId);
        e.writeByte(1);
        for (String[] a : new String[][]{{"G", "attributes-charset", "utf-8"}, {"H", "attributes-natural-language", "en"},
                {"E", "printer-uri", "ipp://127.0.0.1/ipp/print"}, {"B", "requesting-user-name", "me"}}) {
            e.writeByte(a[0].charAt(0) - 'A' + 0x41);
            e.writeShort(a[1].length());
            e.writeBytes(a[1]);
            e.writeShort(a[2].length());
            e.writeBytes(a[2]);
        }
        e.writeByte(2);
        e.writeByte(0x21);
        e.writeShort(6);
        e.writeBytes("copies");
        e.writeShort(4);
        e.writeInt(2);
        e.writeByte(3);
        assertArrayEquals(expected.toByteArray(), body[0]);

        assertEquals(0, answer.operation);
        assertEquals(7, answer.requestId);
        assertEquals(2, answer.printerAttributes.size());
        IppAttribute second = (IppAttribute) answer.printerAttributes.get(1);
        assertNull(second.name);
        assertEquals("two", new String(second.value, StandardCharsets.US_ASCII));
    }

    @Test
    public void bjnpPacketRoundTripAndRejects() {
        BjnpPacket p = new BjnpPacket();
        p.deviceType = 1;
        p.command = 0x21;
        p.sequence = 0x1234;
        p.sessionId = 0x0102;
        p.payload = new byte[]{9, 8, 7};
        p.payloadLength = 3;
        byte[] bytes = p.toBytes();
        assertArrayEquals(new byte[]{'B', 'J', 'N', 'P', 1, 0x21, 0, 0, 0x12, 0x34, 1, 2, 0, 0, 0, 3, 9, 8, 7}, bytes);
        BjnpPacket q = BjnpPacket.parse(bytes);
        assertEquals(0x1234, q.sequence);
        assertEquals(0x0102, q.sessionId);
        assertArrayEquals(p.payload, q.payload);
        bytes[0] = 'X';
        assertNull(BjnpPacket.parse(bytes));
        assertNull(BjnpPacket.parse(new byte[]{'B', 'J', 'N', 'P', 1, 0x21, 0, 0, 0, 1, 0, 1, 0, 0, 0, 9, 1}));
    }

    // The printer acknowledges only part of a data packet; the stream sends the rest again.
    @Test
    public void bjnpDataIsResentUntilAcknowledged() throws Exception {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        int port = serve((in, out) -> {
            DataInputStream d = new DataInputStream(in);
            for (int round = 0; round < 2; round++) {
                byte[] head = new byte[16];
                d.readFully(head);
                int len = ((head[14] & 0xff) << 8) | (head[15] & 0xff);
                byte[] data = d.readNBytes(len);
                int ack = round == 0 ? 2 : len;
                received.write(data, 0, ack);
                out.write(new byte[]{'B', 'J', 'N', 'P', (byte) 0x81, (byte) 0xa1, 0, 0, head[8], head[9], head[10], head[11], 0, 0, 0, 4, 0, 0, 0, (byte) ack});
                out.flush();
            }
        });
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        f session = newSession(socket);
        BjnpOutputStream out = new BjnpOutputStream(session);
        out.write("hello".getBytes());
        out.close();
        socket.close();
        assertEquals("hello", received.toString("ASCII"));
        assertEquals(2, session.sequence);
    }

    // A session opened with the stand-in printer's BJNP responder, its data link then pointed at the test peer.
    static f newSession(Socket socket) throws Exception {
        for (String service : new String[]{"ipp", "ipps", "raw", "lpd", "bjnp"}) {
            System.setProperty("standin." + service + ".port", "0");
        }
        standin.printer.StandinPrinter.start();
        try {
            f session = new f(new java.net.InetSocketAddress("127.0.0.1", standin.printer.StandinPrinter.port("bjnp", 8611)), "me", "job");
            ((Socket) session.socket).close();
            session.input = socket.getInputStream();
            session.output = socket.getOutputStream();
            return session;
        } finally {
            standin.printer.StandinPrinter.stop();
        }
    }

    @Test
    public void bjnpErrorReplyFails() throws Exception {
        int port = serve((in, out) -> {
            new DataInputStream(in).readFully(new byte[16 + 3]);
            out.write(new byte[]{'B', 'J', 'N', 'P', (byte) 0x81, (byte) 0xa1, (byte) 0x82, 0, 0, 1, 0, 5, 0, 0, 0, 0});
            out.flush();
        });
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        BjnpOutputStream out = new BjnpOutputStream(newSession(socket));
        out.write("abc".getBytes());
        try {
            out.flush();
            fail();
        } catch (IOException e) {
            assertEquals("Protocol error 33280.", e.getMessage());
        }
        socket.close();
    }
}
