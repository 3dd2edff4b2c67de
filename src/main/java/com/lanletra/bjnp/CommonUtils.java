/*
 * Sends one BjnpPacket request over UDP and waits for its reply. Each request takes a new sequence
 * number from a shared synchronized counter. A reply matches when its command is the request's
 * plus 128 and its sequence is the same; otherwise null is returned after about a second.
 */
package com.lanletra.bjnp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

public abstract class CommonUtils {
    public static int sequenceCounter;

    // Sequence numbers run from 1 to 65535 and then wrap around to 1
    public static synchronized int nextSequence() {
        int seq = ++sequenceCounter;
        // For example, after 65535 the increment gives 65536, so the counter resets and 1 is
        // returned.
        if (seq > 65535) seq = sequenceCounter = 1;
        return seq;
    }


    public static BjnpPacket sendAndAwaitResponse(BjnpPacket outPacket, InetSocketAddress addr) throws IOException {
        BjnpPacket inPacket;

        DatagramSocket socket = new DatagramSocket();
        try {
        socket.setSoTimeout(1000);
        // Set before toBytes so the sent bytes and the match check below use the same number.
        outPacket.sequence = nextSequence();
        byte[] data = outPacket.toBytes();

        DatagramPacket packet;
        // Send the request
        packet = new DatagramPacket(data, data.length, addr.getAddress(), addr.getPort());
        socket.send(packet);

        inPacket = null;

        byte[] buffer = new byte[4096];

        // Wait up to one second for the response that matches the request's command and sequence
        long start = System.currentTimeMillis();
        // Receive times out separately, so unmatched packets cannot stretch the wait past a
        // second.
        while (System.currentTimeMillis() - start < 1000) {

            try {
                packet = new DatagramPacket(buffer, buffer.length);
                packet.setLength(buffer.length);
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                break;
            }
            data = packet.getData();
            BjnpPacket candidate = BjnpPacket.parse(data);
            if (candidate == null) {
                continue;
            }
            // Masking compares commands as unsigned bytes; for example, request 0x01 expects 0x81.
            if ((candidate.command & 0xff) != (outPacket.command & 0xff) + 128) continue;
            if (candidate.sequence != outPacket.sequence) continue;
            inPacket = candidate;
            break;
        }

        } finally {
            // Frees the socket even when send or receive throws.
            socket.close();
        }
        return inPacket;
    }

}
