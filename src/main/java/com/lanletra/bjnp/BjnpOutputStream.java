/*
 * Buffers written bytes and sends them to a network printer in one of two framings chosen by the
 * constructor. Mode 0 uses a 4 KB buffer and sends each flush as BJNP packets (command 33) over
 * the session's streams, resending the unconfirmed tail until the printer's counts cover the whole
 * buffer or 180 seconds pass. Mode 1 uses a 16 KB buffer and sends each flush as one frame with a
 * 6-byte header over a NetworkPrinterSocket, then checks that the printer echoes the header. The
 * writes fill the buffer and flush it when full; close only flushes.
 */
package com.lanletra.bjnp;

import com.bumptech.glide.load.engine.bitmap_recycle.f;
import com.lanletra.core.NetworkPrinterSocket;
import com.smaato.sdk.ng.utils.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class BjnpOutputStream extends OutputStream
{
    /**
     * 0 selects BJNP session framing and 1 selects socket framing; only the constructors set it.
     */
    public final byte mode;

    /**
     * Pending bytes sit at indexes 0 to position-1, and the size caps what one flush sends.
     */
    public final byte[] buffer;

    public final Object target;

    /**
     * Number of buffered bytes; a flush resets it to 0 only after the printer confirms them.
     */
    public int position;

    public BjnpOutputStream(f session) {
        this.mode = 0;
        this.target = session;
        this.buffer = new byte[4096];
    }

    public BjnpOutputStream(NetworkPrinterSocket socket) {
        this.mode = 1;
        this.target = socket;
        this.buffer = new byte[16384];
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                // Only flushes; the session or socket streams are left open.
                flush();
                break;
            default:
                flush();
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (this.mode) {
            case 0:
                f session = (f) target;
                // An empty buffer sends nothing.
                if (position != 0) {
                long start = System.currentTimeMillis();
                // Bytes confirmed so far in this flush; packets after the first carry only
                // buffer[acknowledged..position).
                int acknowledged = 0;
                // 180000 ms caps the whole exchange, including the one-second waits.
                while (System.currentTimeMillis() - start < 180000) {
                    BjnpPacket bjnpPacket = new BjnpPacket();
                    bjnpPacket.deviceType = 1;
                    bjnpPacket.command = 33;
                    // Each packet takes the next sequence number from the shared session, so
                    // numbers keep rising across flushes.
                    int sequence = session.sequence + 1;
                    session.sequence = sequence;
                    bjnpPacket.sequence = sequence;
                    bjnpPacket.sessionId = session.sessionId;
                    // The first attempt sends the buffer itself, limited by payloadLength; a retry
                    // copies the unconfirmed tail. Example: with position 4096 and 3000 confirmed,
                    // the next packet carries 1096 bytes from offset 3000.
                    if (acknowledged == 0) {
                        bjnpPacket.payloadLength = position;
                        bjnpPacket.payload = buffer;
                    } else {
                        int unacknowledged = position - acknowledged;
                        bjnpPacket.payloadLength = unacknowledged;
                        bjnpPacket.payload = new byte[unacknowledged];
                        System.arraycopy(buffer, acknowledged, bjnpPacket.payload, 0, unacknowledged);
                    }
                    ((OutputStream) session.output).write(bjnpPacket.toBytes());
                    ((OutputStream) session.output).flush();

                    // Read the reply, which starts with the "BJNP" magic
                    InputStream in = (InputStream) session.input;
                    BjnpPacket reply = null;
                    // If any of the four leading bytes differs, reply stays null and the loop ends
                    // with the network error report.
                    if (in.read() == 66 && in.read() == 74 && in.read() == 78 && in.read() == 80) {
                        // The array is indexed as the full 16-byte header, so slots 0–3 stay
                        // unused and reading starts at 4; fields are big-endian, with error in
                        // 6–7, sequence in 8–9, session in 10–11 and length in 12–15.
                        byte[] header = new byte[16];
                        int read;
                        // Loops because read may return fewer bytes than requested.
                        for (int n = 4; n < 16; n += read) {
                            read = in.read(header, n, 16 - n);
                            if (read == -1) {
                                g_2.f("Unexpected end of stream");
                                return;
                            }
                        }
                        reply = new BjnpPacket();
                        reply.deviceType = header[4];
                        reply.command = header[5];
                        reply.errorCode = ((header[6] & 0xff) << 8) + (header[7] & 0xff);
                        reply.sequence = ((header[8] & 0xff) << 8) + (header[9] & 0xff);
                        reply.sessionId = ((header[10] & 0xff) << 8) + (header[11] & 0xff);
                        // Example: bytes 00 00 00 04 give 4. With signed int arithmetic, a top
                        // byte of 0x80 or more makes it negative, and the payload is then treated
                        // as absent.
                        int payloadLength = ((header[12] & 0xff) << 24) + ((header[13] & 0xff) << 16)
                                + ((header[14] & 0xff) << 8) + (header[15] & 0xff);
                        reply.payloadLength = payloadLength;
                        if (payloadLength > 0) {
                            // Only the leading byte count is kept; the rest of the payload is read and dropped
                            reply.payload = new byte[Math.min(payloadLength, 4)];
                            int n = 0;
                            while (n < reply.payload.length) {
                                int readPayload = in.read(reply.payload, n, reply.payload.length - n);
                                if (readPayload == -1) {
                                    g_2.f("Unexpected end of stream");
                                    return;
                                }
                                n += readPayload;
                            }
                            // Draining the rest keeps the stream lined up for the next reply; the
                            // scratch array is reused and is at most the buffer's length.
                            int remaining = payloadLength - reply.payload.length;
                            if (remaining > 0) {
                                byte[] rest = new byte[Math.min(remaining, buffer.length)];
                                while (remaining > 0) {
                                    int readPayload = in.read(rest, 0, Math.min(remaining, rest.length));
                                    if (readPayload == -1) {
                                        g_2.f("Unexpected end of stream");
                                        return;
                                    }
                                    remaining -= readPayload;
                                }
                            }
                        } else {
                            reply.payload = null;
                        }
                    }
                    // A reply without the magic ends the loop, and the network or printer error is
                    // reported.
                    if (reply == null) {
                        break;
                    } else if (reply.errorCode == 0 && (reply.payload == null || reply.payload.length < 4)) {
                        break;
                    } else if (reply.errorCode == 0) {
                        // The reply payload holds the number of bytes accepted by the printer
                        acknowledged += (reply.payload[3] & 255) + (reply.payload[2] << 8 & 65280) + (reply.payload[1] << 16 & 16711680) + (reply.payload[0] << 24);
                        // Example: a payload of 00 00 0B B8 adds 3000; against position 4096 the
                        // loop waits a second and resends the last 1096 bytes. Only an exact match
                        // empties the buffer.
                        if (acknowledged == position) {
                            position = 0;
                            return;
                        } else {
                            try {
                                // An interrupt during the pause restores the thread's flag and
                                // surfaces as InterruptedIOException.
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        }
                    } else {
                        // A nonzero error code is reported with its value, and the buffered data
                        // is kept.
                        g_2.f(new StringBuilder("Protocol error ").append(reply.errorCode).append(".").toString());
                        return;
                    }
                }
                // Reached after a break or when 180 seconds run out; position is not reset.
                g_2.f("Network or printer error.");
                return;
            }
                break;
            default:
                // Mode 1 takes the socket and its streams from the NetworkPrinterSocket.
                Socket socket = ((NetworkPrinterSocket) this.target).socket;
                OutputStream outputStream = ((NetworkPrinterSocket) this.target).output;
                InputStream inputStream = ((NetworkPrinterSocket) this.target).input;
                if (position != 0) {

                // Discard data left over in the socket's read buffer.
                socket.setSoTimeout(100);
                // Reads with a 100 ms timeout until it times out, so stale bytes are not taken as
                // this frame's echo; -1 means the peer closed the stream, and the flush stops via
                // g_2.a.
                int read = 0;
                try {
                    do {
                        read = inputStream.read();
                    } while (read != -1);
                } catch (SocketTimeoutException ignored) {
                }
                if (read == -1) {
                    g_2.a();
                    return;
                }

                // A 15-second timeout then applies to the echo; a timeout throws
                // SocketTimeoutException out of flush.
                socket.setSoTimeout(15000);

                // Prepare header
                byte[] header = new byte[] {
                        (byte) (0x80 | (((NetworkPrinterSocket) target).channelId & 0x0f)),
                        (byte) (0x20 | (((NetworkPrinterSocket) target).pipeIndex & 0x0f)),
                        (byte) (position & 0xff),
                        (byte) ((position >> 8) & 0xff),
                        (byte) ((position >> 16) & 0xff),
                        (byte) ((position >> 24) & 0xff)};

                // Byte 0 is 0x80 with the channel id in its low 4 bits, byte 1 is 0x20 with the
                // pipe index, and bytes 2–5 hold the length little-endian. Example: 16384 (0x4000)
                // gives 00 40 00 00.
                outputStream.write(header);
                outputStream.write(buffer, 0, position);
                outputStream.flush();

                // Read response
                if (inputStream.read() == (header[0] & 0xff)) {
                    // The expected reply is both header bytes, two zero bytes, then the same four
                    // length bytes; any mismatch stops via g_2.a with position unchanged.
                    if (inputStream.read() == (header[1] & 0xff)) {
                        if (inputStream.read() == 0 && inputStream.read() == 0) {
                            for (int i = 0; i < 4; i++) {
                                if (inputStream.read() != (header[i + 2] & 0xff)) {
                                    g_2.a();
                                    return;
                                }
                            }
                        } else {
                            g_2.a();
                            return;
                        }
                    } else {
                        g_2.a();
                        return;
                    }
                } else {
                    g_2.a();
                    return;
                }

                // Only a fully matching echo empties the buffer.
                position = 0;
            }
        }
    }

    @Override
    public final void write(byte[] data) throws IOException {
        switch (this.mode) {
            case 0:
                // Delegates to the ranged write, so a null array throws NullPointerException on
                // data.length.
                write(data, 0, data.length);
                break;
            default:
                write(data, 0, data.length);
        }
    }

    @Override
    public final void write(int b) throws IOException {
        switch (this.mode) {
            case 0:
                // Keeps only the low 8 bits and flushes as soon as the buffer fills.
                buffer[position++] = (byte) b;
                if (position >= buffer.length) {
                    flush();
                }
                break;
            default:
                buffer[position++] = (byte) b;
                if (position >= buffer.length) {
                    flush();
                }
        }
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                // Copies in chunks of the free space and flushes each full buffer. Example: at
                // position 4000, writing 300 bytes copies 96, flushes, then copies 204; a length
                // of 0 does nothing.
                while (length > 0) {
                    int len = buffer.length - position;
                    if (len > length) {
                        len = length;
                    }
                    System.arraycopy(data, offset, buffer, position, len);
                    length -= len;
                    offset += len;
                    position += len;
                    if (position >= buffer.length) {
                        flush();
                    }
                }
                break;
            default:
                // Same chunking as mode 0, but with the 16384-byte buffer.
                while (length > 0) {
                    int len = buffer.length - position;
                    if (len > length) {
                        len = length;
                    }
                    System.arraycopy(data, offset, buffer, position, len);
                    length -= len;
                    offset += len;
                    position += len;
                    if (position >= buffer.length) {
                        flush();
                    }
                }
        }
    }
}
