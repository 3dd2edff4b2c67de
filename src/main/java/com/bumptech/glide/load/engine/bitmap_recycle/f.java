package com.bumptech.glide.load.engine.bitmap_recycle;

import com.lanletra.bjnp.BjnpPacket;
import com.lanletra.bjnp.CommonUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * BJNP print session: sessionId is the session id the printer gave, sequence the last data
 * sequence, input and output the TCP streams that BjnpOutputStream writes its data packets to.
 */
public final class f {
    public int sessionId;
    public int sequence;
    public Object socket;
    public Object input;
    public Object output;
    public final InetSocketAddress address;

    // Opens the job: job details over UDP (command 0x10) give the session id, data goes over TCP.
    public f(InetSocketAddress address, String user, String title) throws IOException {
        this.address = address;
        BjnpPacket request = new BjnpPacket();
        request.deviceType = 1;
        request.command = 0x10;
        byte[] details = new byte[768];
        putText(details, 0, "localhost", 64);
        putText(details, 128, user, 64);
        putText(details, 256, title, 256);
        request.payload = details;
        request.payloadLength = details.length;
        BjnpPacket reply = CommonUtils.sendAndAwaitResponse(request, address);
        if (reply == null) {
            throw new IOException("Can't connect to printer.");
        }
        if (reply.errorCode != 0) {
            throw new IOException("Protocol error " + reply.errorCode + ".");
        }
        sessionId = reply.sessionId;
        Socket socket = new Socket();
        socket.connect(address, 15000);
        socket.setSoTimeout(15000);
        this.socket = socket;
        input = socket.getInputStream();
        output = socket.getOutputStream();
    }

    // UTF-16BE text, cut to max characters.
    private static void putText(byte[] data, int offset, String text, int max) {
        for (int i = 0; text != null && i < text.length() && i < max - 1; i++) {
            data[offset + 2 * i] = (byte) (text.charAt(i) >> 8);
            data[offset + 2 * i + 1] = (byte) text.charAt(i);
        }
    }

    // Ends the job: closes the TCP link, then command 0x11 over UDP.
    public void close() throws IOException {
        ((Socket) socket).close();
        BjnpPacket request = new BjnpPacket();
        request.deviceType = 1;
        request.command = 0x11;
        request.sessionId = sessionId;
        CommonUtils.sendAndAwaitResponse(request, address);
    }
}
